/*
 * Body returned by BackendAPI.addSummary, with loosely typed errors and response code.
 */
package com.evvonex.cloud.api

data class AddSummaryResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val responseCode: Any,
    val totalCount: Int
)
