/*
 * Keeps three strings (client data, user profile data and the access token) under separate keys in
 * one private SharedPreferences file. Each value has a save, a delete and a get method, and every
 * call looks the file up again, so the class holds only the Context. Writes use apply(), which
 * updates the in-memory copy at once and writes to disk in the background. A get right after a
 * save therefore sees the new value, but a process kill before the disk write may lose it.
 */
package com.evvonex.auth.utils

import android.content.Context

class SharedPrefUtils(private val context: Context) {

    fun saveClientData(payloadJSON: String) {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(Constants.CLIENT_DATA_SHARED_PREF, payloadJSON)
        editor.apply()
    }

    fun deleteClientData() {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // Putting null for a key removes it, so getClientData then returns its null default.
        editor.putString(Constants.CLIENT_DATA_SHARED_PREF, null)
        editor.apply()
    }

    /**
     * Returns null both when nothing was ever saved and after deleteClientData.
     */
    fun getClientData(): String? {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sharedPref.getString(Constants.CLIENT_DATA_SHARED_PREF, null)
    }

    fun saveUserProfileData(payloadJSON: String) {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(Constants.USER_PROFILE_DATA_SHARED_PREF, payloadJSON)
        editor.apply()
    }

    fun deleteUserProfileData() {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // Removes the key the same way deleteClientData does, so the profile getter falls back to
        // null.
        editor.putString(Constants.USER_PROFILE_DATA_SHARED_PREF, null)
        editor.apply()
    }

    fun getUserProfileData(): String? {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sharedPref.getString(Constants.USER_PROFILE_DATA_SHARED_PREF, null)
    }

    /**
     * The token is stored as given; BackendRepository adds the "Bearer " prefix itself when it
     * builds headers.
     */
    fun saveAccessToken(accessToken: String) {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(Constants.ACCESS_TOKEN_SHARED_PREF, accessToken)
        editor.apply()
    }

    fun deleteAccessToken() {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(Constants.ACCESS_TOKEN_SHARED_PREF, null)
        editor.apply()
    }

    fun getAccessToken(): String? {
        val sharedPref = context.getSharedPreferences(Constants.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        return sharedPref.getString(Constants.ACCESS_TOKEN_SHARED_PREF, null)
    }

}
