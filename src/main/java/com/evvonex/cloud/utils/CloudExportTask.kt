/*
 * Refreshes the cloud token if it is stale, exports the features JSON to the dataset URL through
 * the backend repository, and reports the result on the main dispatcher. An empty URL skips the
 * export. Any exception from either step is printed and reported as no connection.
 */
package com.evvonex.cloud.utils

import com.evvonex.cloud.repositories.BackendRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CloudExportTask(
    private val esriId: String,
    private val esriSecret: String,
    private val datasetUrl: String,
    private val featuresJSON: String,
) {
    suspend fun run() {
        try {
            // The token is reused for 20 minutes: if it was last generated at 0 ms, a run at
            // 1,300,000 ms regenerates it because 1,200,000 < 1,300,000.
            if (Cloud.timeTokenWasLastGenerated + TimeUnit.MINUTES.toMillis(20) < System.currentTimeMillis()) {
                Cloud.generateToken(esriId, esriSecret)
            }

            if (datasetUrl.isEmpty()) {
                withContext(Dispatchers.Main) {
                    reportInvalidUrl()
                }
            } else {
                val exportResponse =
                    BackendRepository.exportToCloud(featuresJSON, Cloud.token, datasetUrl)
                withContext(Dispatchers.Main) {
                    reportExportResult(exportResponse)
                }
            }

        } catch (e: Exception) {
            //Token generation or export failed
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                reportNoConnection()
            }
        }
    }
}
