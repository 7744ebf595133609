/*
 * Body of exportFeatures: a list of add results and a nullable top-level error.
 */
package com.evvonex.cloud.api

data class ExportToJSONResponse(
    val addResults: List<ExportResult>,
    val error: Error?
)
