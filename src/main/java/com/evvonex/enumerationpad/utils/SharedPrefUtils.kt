/*
 * Saves and reads back the last edited survey JSON and a frame id in the private "myPrefs" file,
 * each get using its save's key.
 */
package com.evvonex.enumerationpad.utils

import android.content.Context

class SharedPrefUtils(private val context: Context) {

    fun saveCurrentSurveyToSharedPrefs(json: String?){
        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) // Context mode

        val editor = sharedPreferences.edit()
        editor.putString("lastEditedSurvey",json)
        // apply() writes to disk in the background, but a later get already sees the new value.
        editor.apply()
    }

    fun getLastEditedSurveyFromSharedPref(): String?{
        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) // Context mode

        return sharedPreferences.getString("lastEditedSurvey", null)
    }
    fun saveFrameIDToSharedPref(frameId: Int){
        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) // Context mode

        val editor = sharedPreferences.edit()
        // The id is stored as text, so 7 reads back as "7".
        editor.putString("FRAME_ID_SHARED_PREF",frameId.toString())
        editor.apply()
    }

    /**
     * Returns null until a frame id has been saved.
     */
    fun getFrameIdFromSharedPref(): String?{
        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) // Context mode

        return sharedPreferences.getString("FRAME_ID_SHARED_PREF", null)
    }

}
