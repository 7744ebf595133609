/*
 * Error fields: numeric code, error name, description, message and a list of details.
 */
package com.evvonex.cloud.api

data class TokenGenerationError(
    val code: Int,
    val details: List<Any>,
    val error: String,
    val error_description: String,
    val message: String
)
