/*
 * Tells the cloud listener that a fetch succeeded but returned no records.
 */
package com.evvonex.cloud.utils

internal class CloudFetchNoRecordsTask {
    fun run() {
        Cloud.cloudStateListener?.let {
            it.successful("No records to fetch")
        }
    }
}
