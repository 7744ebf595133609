/*
 * Hands the downloaded config file to the config-files listener, and does nothing when no listener
 * is set.
 */
package com.evvonex.cloud.utils

import com.evvonex.cloud.models.CloudConfigFile

internal class CloudLoadFileSuccessTask(private val file: CloudConfigFile) {
    fun run() {
        Cloud.getConfigFilesStateListener?.let {
            it.fileDownloaded(file)
        }
    }
}
