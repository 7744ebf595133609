/*
 * Holds shared constants: a SQL selection clause, token lifetime and grant type, preference keys
 * and file name, and the backend and token base URLs.
 */
package com.evvonex.cloud.utils

object Constants {

    /**
     * The single ? placeholder needs exactly one bound argument.
     */
    internal const val SELECTION_CLAUSE_FOR_ENTRIES = "status = ?"
    /**
     * updateFeatures checks token age with its own literal window, 1000 * 20 * 60 ms, rather than
     * this value.
     */
    internal const val TOKEN_EXPIRATION = 20L
    internal const val TOKEN_GRANT_TYPE = "client_credentials"

    /*This is for shared preferences*/
    internal const val ACCESS_TOKEN_SHARED_PREF = "accessTokenSharedPref"
    internal const val DOWNLOADED_CONFIG_FILES_SHARED_PREF = "downloadedConfigFilesSharedPref"
    internal const val USER_PROFILE_DATA_SHARED_PREF = "userProfileDataPref"
    internal const val CLIENT_DATA_SHARED_PREF = "clientDataPref"

    internal const val SHARED_PREF_FILE_NAME = "myPrefs"

    internal const val BASE_URL = "https://app-api.survey-backend.example/"
    internal const val TOKEN_BASE_URL = "https://www.arcgis.com/sharing/rest/oauth2/"

}
