/*
 * One entry of addResults: its ids, a success flag and an error.
 */
package com.evvonex.cloud.api

data class ExportResult(
    val error: ExportResultError,
    val globalId: Any,
    val objectId: Int,
    val success: Boolean,
    val uniqueId: Int
)
