/*
 * Response envelope carrying a nullable String payload alongside status, error and count fields.
 */
package com.evvonex.auth.api

data class GetUserProfileImageResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val payload: String?,
    val responseCode: Any,
    val totalCount: Int
)
