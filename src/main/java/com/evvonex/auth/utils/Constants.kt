/*
 * Shared string keys and settings: form field names, the base URL, status values and the
 * preference file and key names used by SharedPrefUtils.
 */
package com.evvonex.auth.utils

object Constants {
    const val USERNAME: String = "username"
    const val PASSWORD: String = "password"
    const val CLIENT_ID: String = "client_id"
    const val CLIENT_SECRET: String = "client_secret"
    const val GRANT_TYPE: String = "grant_type"
    const val SCOPE: String = "scope"
    const val EMAIL: String = "email"

    val EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]\$".toRegex()

    const val BASE_URL = "https://backend.example/"

    const val CLIENT_PROGRESS_ACTIVATED = "Activated"
    const val APPROVAL_STATUS_APPROVED = "Approved"

    const val SHARED_PREF_FILE_NAME = "myPrefs"

    const val USER_PROFILE_DATA_SHARED_PREF = "userProfileDataPref"
    const val CLIENT_DATA_SHARED_PREF = "clientDataPref"
    const val DOWNLOADED_CONFIG_FILES_SHARED_PREF = "downloadedConfigFilesSharedPref"

    const val ACCESS_TOKEN_SHARED_PREF = "accessTokenSharedPref"

}
