package com.evvonex.cloud.utils

import com.evvonex.cloud.models.CloudConfigFile
import com.evvonex.cloud.repositories.BackendRepository
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the file, stores its JSON in rawJSON and reports exactly one outcome to listeners on
 * the main thread.
 */
internal suspend fun loadFileFromCloudCoroutine(file: CloudConfigFile, accessToken: String) {

    try {

        //Download the file from cloud
        val response = BackendRepository.getConfigFilesFromCloud(file.url!!, accessToken)

        if (response.isSuccessful){

            //Get the JSON file from the response and save to the file's rawJSON property
            val inputStream = response.body()?.byteStream()
            // A null body leaves inputStream null; the reader then throws, and the catch reports
            // it as an error.
            val json = Cloud.getJSON(BufferedReader(InputStreamReader(inputStream)))
            file.rawJSON = json

            //Listeners are notified on the main thread
            withContext(Dispatchers.Main) {
                notifyFileLoaded(file)
            }

            // Returning here keeps the failure notification from also firing.
            return
        }

        //If it gets here, the file was not loaded successfully from cloud, fire state failed
        withContext(Dispatchers.Main) {
            notifyFileLoadFailed()
        }

    }
    catch (exception: Exception){

        withContext(Dispatchers.Main) {
            notifyFileLoadError(exception)
        }

    }

}

private fun notifyFileLoaded(file: CloudConfigFile) = CloudLoadFileSuccessTask(file).run()

private fun notifyFileLoadFailed() = CloudLoadFileFailedTask().run()

private fun notifyFileLoadError(e: Exception) = CloudLoadFileErrorTask(e).run()
