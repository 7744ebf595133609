package com.evvonex.cloud.listeners

import com.evvonex.cloud.models.CloudConfigFile

/**
 * Callbacks for retrieving configuration files. The rawJSON of the delivered CloudConfigFile is
 * nullable, so check isDownloaded before relying on it instead of url.
 */
interface GetConfigFilesStateListener {
    /**
     * Method  called when the configuration file(s) have been successfully retrieved and downloaded
     * @param configFile -CloudConfigFile object Containing the new config file.
     * You can use [CloudConfigFile.url] Or [CloudConfigFile.rawJSON] Variables for further processing
     * */
    fun fileDownloaded(configFile: CloudConfigFile)

    /**
     * Called when an error occurs while retrieving the configuration files
     * @param message -String containing a message indicating the error
     * */
    fun getConfigFileFailed(message : String)

    /**
     * Method  called when the process of getting configuration files has been started. If you're keeping
     * track of what is happening in your app, you can a loading Snackbar or whatnot
     * */
    fun getConfigFilesLoading()
}
