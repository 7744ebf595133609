/*
 * Reports a finished export to cloudStateListener along with its add results. When the summary has
 * errors, the first one is appended to the success message.
 */
package com.evvonex.cloud.utils

import com.evvonex.cloud.api.AddSummaryResponse
import com.evvonex.cloud.api.ExportToJSONResponse

internal fun reportExportSuccess(addSummaryResponse: AddSummaryResponse , response: ExportToJSONResponse) {
    if(!addSummaryResponse.hasErrors){
        Cloud.cloudStateListener?.successful("Entries exported successfully",response.addResults)
    } else
        Cloud.cloudStateListener?.successful("Entries exported successfully but ${addSummaryResponse.errors[0]}",response.addResults)
}
