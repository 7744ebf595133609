/*
 * Holds an error entry: numeric code, detail strings and message.
 */
package com.evvonex.auth.api

data class Error(
    val code: Int,
    val details: List<String>,
    val message: String
)
