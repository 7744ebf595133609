/*
 * Reports the exception's message as a failure, or a column-name hint when the message is null.
 */
package com.evvonex.cloud.utils

internal class CloudFetchFailedTask(private val e: Exception) {

    fun run() {
        Cloud.cloudStateListener?.failed(e.message
            ?: "Check that you entered the correct column name")
    }
}
