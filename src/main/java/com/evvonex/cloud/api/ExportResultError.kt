/*
 * Code and description carried in each ExportResult's error field.
 */
package com.evvonex.cloud.api

data class ExportResultError(
    val code: Int,
    val description: String
)
