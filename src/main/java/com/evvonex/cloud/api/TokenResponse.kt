/*
 * Holds an access token, its expires_in count, and an error that may be null.
 */
package com.evvonex.cloud.api

data class TokenResponse (
    val access_token: String,
    val expires_in: Int,
    val error: TokenGenerationError?,
)
