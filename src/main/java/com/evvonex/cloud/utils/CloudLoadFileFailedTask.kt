/*
 * Reports a config-file download failure with a fixed message, without any exception details.
 */
package com.evvonex.cloud.utils

internal class CloudLoadFileFailedTask {
    fun run() {
        Cloud.getConfigFilesStateListener?.let {
            it.getConfigFileFailed("An error occurred while downloading file")
        }
    }
}
