/*
 * Acts as a single entry point that hands cloud work to coroutines on Dispatchers.IO and reports
 * the outcome through two settable listeners; that work covers config file download, exports,
 * feature fetch and update, and file uploads. The plain functions signal loading or inProgress
 * first, then launch a coroutine and return at once. The suspend functions call BackendRepository
 * directly and return their result. token and timeTokenWasLastGenerated are shared state:
 * generateToken writes both, and exportCSV reads them. The export and updateFeatures calls need
 * cloudStateListener set beforehand.
 */
package com.evvonex.cloud.utils

import android.database.sqlite.SQLiteOpenHelper
import com.evvonex.cloud.api.ExportResult
import com.evvonex.cloud.api.Feature
import com.evvonex.cloud.listeners.CloudStateListener
import com.evvonex.cloud.listeners.GetConfigFilesStateListener
import com.evvonex.cloud.models.CloudConfigFile
import com.evvonex.cloud.models.Summary
import com.evvonex.cloud.repositories.BackendRepository
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Cloud {
    var getConfigFilesStateListener: GetConfigFilesStateListener? = null
    var cloudStateListener: CloudStateListener? = null
    /**
     * Starts empty with a timestamp of zero, so exportCSV's age check sees the token as expired on
     * its first call.
     */
    internal var token = ""
    internal var timeTokenWasLastGenerated: Long = 0

    fun loadFileFromCloud(file: CloudConfigFile, accessToken: String) {
        // A null or empty url reports failure at once and starts no coroutine.
        if(file.url != null && file.url.isNotEmpty()){
            getConfigFilesStateListener?.getConfigFilesLoading()
            // Each call builds a fresh CoroutineScope, so the job is not tied to any caller's
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                loadFileFromCloudCoroutine(file, accessToken)
            }
        } else
            getConfigFilesStateListener?.getConfigFileFailed("Download url is not available for this config file, contact admin")

    }

    @Throws(IOException::class)
    internal fun getJSON(breader: BufferedReader): String {
        val sb = StringBuilder()
        // Every line gets a trailing newline, so "a" then EOF yields "a\n", and an empty reader
        // yields "".
        var line: String? = breader.readLine()
        while (line != null) {
            sb.append(line)
                .append('\n')
            line = breader.readLine()
        }
        return sb.toString()
    }


    /*
    * Exports the rows of the given table to the dataset at url
     */
    fun export(
        openHelper: SQLiteOpenHelper?,
        tableName: String,
        summary: Summary,
        esriId: String,
        esriSecret: String,
        url: String
    ) {
        // The elvis throws only when the listener is null, and that happens before any coroutine
        // is launched.
        cloudStateListener?.inProgress() ?: throw RuntimeException("Export state listener has not been set.")
        CoroutineScope(Dispatchers.IO).launch {
                exportEntries(openHelper, tableName, esriId, esriSecret, url, summary)
            }
    }

    /**
     * A null list gives the generic message, and an empty or all-successful list gives null. For
     * [ok, failed("x"), failed("y")] the result is "x".
     */
    internal fun failureMessage(addResults: List<ExportResult>?): String? {
        if (addResults != null) {
            for (current in addResults) {
                if (!current.success) {
                    return current.error.description
                }
            }
            return null
        }
        return "An unknown error occurred"
    }

    /* Use this fun call dev to pass json as Feature */
    fun export(featuresJSON: String, datasetUrl: String, esriId: String, esriSecret: String) {
        cloudStateListener?.inProgress() ?: throw RuntimeException("Export state listener has not been set.")
        CoroutineScope(Dispatchers.IO).launch {
            CloudExportTask(esriId, esriSecret, datasetUrl, featuresJSON).run()
        }
    }

    internal suspend fun generateToken(clientId: String, clientSecret: String){
        val result = BackendRepository.generateToken(clientId, clientSecret)
        // On failure, token and timestamp keep their old values, and callers such as exportCSV go
        // on with the old token.
        if (result.isSuccessful) {
            token = result.body()!!.access_token
            timeTokenWasLastGenerated = System.currentTimeMillis()
        } else
            cloudStateListener?.failed(result.errorBody()!!.string())
    }

    suspend fun uploadImageToServer(imagePath: String, accessToken: String): String? {
        val photoFile = File(imagePath)
        return try {
            val response = BackendRepository.uploadFile(photoFile, accessToken)
            // Only the first payload entry is returned, and an empty payload gives null.
            if (response.payload.isNotEmpty()) {
                response.payload[0]
            } else {
                null
            }
        } catch (e: CancellationException) {
            // a cancelled sync stops here instead of going on to the next image
            throw e
        } catch (e: IOException) {
            // IO and other errors are printed and turned into null, while cancellation is rethrown
            // above.
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun uploadCSVToServer(csvFile: File, accessToken: String): String {
        return try {
            val response = BackendRepository.uploadFile(csvFile, accessToken)
            // The first payload entry is returned on success; an empty payload or any exception
            // returns a message string in the same String slot.
            if (response.payload.isNotEmpty()) {
                response.payload[0]
            } else
                "An unknown error occurred"
        } catch (e: Exception) {
            e.printStackTrace()
            "An error occurred"
        }
    }

    suspend fun fetchFeatures(
        frameId: Int,
        whereClauseColumnName: String,
        url: String
    ): List<Feature> {
        cloudStateListener?.inProgress()
        // The task fills this shared holder. It starts as an empty list, so a task that sets
        // nothing yields an empty result.
        val features = Ref.ObjectRef<List<Feature>>().apply { element = listOf() }
        val job = CoroutineScope(Dispatchers.IO).launch {
            CloudFetchFeaturesTask(whereClauseColumnName, frameId, url, features).run()
        }
        // Waits for the task so that the holder is read only after the task has written to it.
        job.join()
        return features.element
    }

    fun updateFeatures(
        openHelper: SQLiteOpenHelper?,
        tableName: String,
        esriId: String,
        esriSecret: String,
        url: String
    ) {

        cloudStateListener?.inProgress() ?: throw RuntimeException("Export state listener has not been set.")
        CoroutineScope(Dispatchers.IO).launch {
                // The qualified name calls the package-level updateFeatures rather than this
                // member, which would recurse.
                com.evvonex.cloud.utils.updateFeatures(openHelper, tableName, esriId, esriSecret, url)
            }
    }

    fun queriesAddedToDB(size: Int){
        cloudStateListener?.successful("$size records were imported")
    }

    suspend fun exportCSV(jsonToExport: String, datasetUrl: String, esriId: String, esriSecret: String): String {

        // Refresh the token once it is older than 20 minutes
        if ((timeTokenWasLastGenerated +(20*60*1000)) < System.currentTimeMillis())
            // Because the comparison is strict, a token made at 1,000,000 ms is kept at 2,200,000
            // ms and regenerated at 2,200,001 ms.
            generateToken(esriId, esriSecret)

        val response = BackendRepository.exportToCloud(jsonToExport, token, datasetUrl)
        // A null addResults counts as failure here, because failureMessage then returns its
        // generic text.
        return if (response.error == null && failureMessage(response.addResults) == null) {
            "Entries exported successfully"
        } else {
            // A top-level error takes precedence. In the other branch failureMessage must be
            // non-null, which the !! relies on.
            if (response.error != null)
                response.error.message
            else
                failureMessage(response.addResults)!!
        }
    }
}
