/*
 * Reports a config-file failure with the exception's message, or a generic text if it is null.
 */
package com.evvonex.cloud.utils

internal class CloudLoadFileErrorTask(private val e: Exception) {
    fun run() {
        Cloud.getConfigFilesStateListener?.let {
            it.getConfigFileFailed(e.message ?: "An error occurred")
        }
    }
}
