/*
 * Sends an export failure to cloudStateListener, preferring the response's top-level error over
 * the first failed add result.
 */
package com.evvonex.cloud.utils

import com.evvonex.cloud.api.ExportToJSONResponse

internal fun reportExportFailure(response: ExportToJSONResponse) {
    if(response.error != null){
        Cloud.cloudStateListener?.failed(response.error.message)
    } else {
        Cloud.cloudStateListener?.failed(Cloud.failureMessage(response.addResults)!!)
    }
}
