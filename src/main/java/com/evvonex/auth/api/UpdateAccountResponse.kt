/*
 * Response envelope with a non-null Boolean payload plus status, error and count fields.
 */
package com.evvonex.auth.api

data class UpdateAccountResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val payload: Boolean,
    val responseCode: Any,
    val totalCount: Int
)
