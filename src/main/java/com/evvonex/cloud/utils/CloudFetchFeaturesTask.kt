/*
 * Fetches the features matching the column and frame id from the URL and stores them in the
 * caller's shared reference. An empty result or an exception leaves the reference unchanged and is
 * reported on the main dispatcher through the no-records or failed task.
 */
package com.evvonex.cloud.utils

import com.evvonex.cloud.api.Feature
import com.evvonex.cloud.repositories.BackendRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CloudFetchFeaturesTask(
    private val whereClauseColumnName: String,
    private val frameId: Int,
    private val url: String,
    private val features: Ref.ObjectRef<List<Feature>>
) {
    suspend fun run() {
        try {
            // The where clause is built as name=id with the id unquoted, so column "fid" and frame
            // 7 give "fid=7".
            val fetchPayload =
                BackendRepository.fetchFeatures("$whereClauseColumnName=${frameId}", url)
            if (fetchPayload.features.isNotEmpty()) {
                features.element = fetchPayload.features.toMutableList()
            } else {
                withContext(Dispatchers.Main) {
                    CloudFetchNoRecordsTask().run()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                CloudFetchFailedTask(e).run()
            }
        }
    }
}
