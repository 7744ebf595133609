/*
 * Response envelope whose Any payload Gson decodes into generic maps, lists, strings or numbers.
 */
package com.evvonex.auth.api

data class ProfilePhotoUploadResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    val payload: Any,
    val responseCode: Any,
    val totalCount: Int
)
