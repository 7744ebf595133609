/*
 * Carries a list of export results and an error that may be null.
 */
package com.evvonex.cloud.api

data class ExportUpdateToJSONResponse (
    val updateResults: List<ExportResult>,
    val error: Error?
)
