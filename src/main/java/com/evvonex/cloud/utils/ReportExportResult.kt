package com.evvonex.cloud.utils

import com.evvonex.cloud.api.ExportToJSONResponse

/**
 * Success only when there is no error and failureMessage returns null.
 */
internal fun reportExportResult(exportToJSONResponse: ExportToJSONResponse) {
    if (exportToJSONResponse.error == null && Cloud.failureMessage(exportToJSONResponse.addResults) == null) {
        Cloud.cloudStateListener?.successful("Entries exported successfully")
    } else {
        Cloud.cloudStateListener?.failed(exportToJSONResponse.error?.details?.get(0) ?: Cloud.failureMessage(exportToJSONResponse.addResults)!!)
    }
}
