package com.evvonex.cloud.models

/**
 * A model class to hold the information about a configuration file of
 * an ArcGIS Online feature layer of this library.
 *
 * The information is received as a Web Response after calling the
 * [BackendRepository.getConfigFilesFromCloud] function of this library.
 *
 * @property tableId The ID of the table/feature layer
 * @property name the name of the configuration file
 * @property url The url where the full config file should be retrieved from
 * @property rawJSON The JSON of the entire configuration file, if it has been downloaded
 */
data class CloudConfigFile(
    val tableId: String,
    var name: String,
    val url: String?,
    var rawJSON: String?
) {
    /**
     * An empty rawJSON counts the same as null. Only a non-empty string marks the file as
     * downloaded.
     */
    fun isDownloaded() = !rawJSON.isNullOrEmpty()
}
