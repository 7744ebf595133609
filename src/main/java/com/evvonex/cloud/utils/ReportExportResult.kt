package com.evvonex.cloud.utils

import com.evvonex.cloud.api.ExportToJSONResponse

/**
 * Success only when there is no error and rollBackOnFailure returns null.
 */
internal fun reportExportResult(exportToJSONResponse: ExportToJSONResponse) {
    if (exportToJSONResponse.error == null && Cloud.rollBackOnFailure(exportToJSONResponse.addResults) == null) {
        Cloud.cloudStateListener?.successful("Entries exported successfully")
    } else {
        Cloud.cloudStateListener?.failed(exportToJSONResponse.error?.details?.get(0) ?: Cloud.rollBackOnFailure(exportToJSONResponse.addResults)!!)
    }
}
