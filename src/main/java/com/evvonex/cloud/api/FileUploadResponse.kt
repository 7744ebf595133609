/*
 * Upload result: code, description, error list with its flag, string payload and total count.
 */
package com.evvonex.cloud.api

data class  FileUploadResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val payload: List<String>,
    val responseCode: Any,
    val totalCount: Int
)
