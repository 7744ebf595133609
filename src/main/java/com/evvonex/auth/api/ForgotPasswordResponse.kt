/*
 * Reply body of BackendAPI.forgotPassword, with untyped payload and response code.
 */
package com.evvonex.auth.api

data class ForgotPasswordResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val payload: Any,
    val responseCode: Any,
    val totalCount: Int
)
