/*
 * Error body holding a numeric code, detail strings and a message.
 */
package com.evvonex.cloud.api

data class Error(
    val code: Int,
    val details: List<String>,
    val message: String
)
