/*
 * Loads the saved config files for the main menu and reports the result through LiveData as
 * Loading, then Success or Error. It also copies the list into AppData, builds a
 * table-name-to-geometry map, and decodes the current user's profile photo. The database helper
 * passed in is closed when the ViewModel is cleared.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class MainMenuViewModel (private val openHelper: DatabaseOpenHelper): ViewModel() {
    private val _configFilesResponse = MutableLiveData<Resource<List<ConfigFile>>>()
    val configFilesResponse: LiveData<Resource<List<ConfigFile>>>
        get() = _configFilesResponse

    private lateinit var configFiles: List<ConfigFile>
    /**
     * Maps each config file's tableName to "geometry_type-geometry_label". For example, type
     * "point" and label "A" give "point-A".
     */
    var configFilesMap: HashMap<String, String> = HashMap()

    fun getAllConfigFiles(): Job = viewModelScope.launch {
        _configFilesResponse.value = Resource.Loading()
        configFiles = DataRepository.getAllConfigFiles(openHelper)
        // Add locally saved config files to AppData
        AppData.configFiles = configFiles.toMutableList()
        if(configFiles.isNotEmpty()) {
            // The map is rebuilt only when files exist. On an empty result, the previous map is
            // kept.
            configFilesMap = hashMapOf()
            configFiles.forEach {
                // A rawJSON that is not a valid JSON object makes JSONObject throw, which ends the
                // coroutine before any Success or Error is posted.
                val configFileJSON = JSONObject(it.rawJSON)
                // Both keys are optional, as in the parsed survey: a missing one reads as "".
                val geometryType = configFileJSON.optString("geometry_type")
                val geometryLabel = configFileJSON.optString("geometry_label")
                // Files without a geometry_type are left out of the map, but they are still in the
                // Success list.
                if(geometryType.isNotEmpty())
                    configFilesMap[it.tableName] = "$geometryType-$geometryLabel"
            }
            _configFilesResponse.value = Resource.Success("Retrieved all config files", configFiles)
        } else {
            _configFilesResponse.value = Resource.Error("No prior config file(s)")
        }
    }

    fun getProfilePhoto() : Bitmap? {
        // Throws if no user is set. Callers must only use this after login has filled
        // AppData.currentUser.
        val user = AppData.currentUser!!
        // Returns null when the profile has no image string.
        user.profile.imageBase64String?.let {
            // decodeByteArray returns null when the bytes are not an image.
            val decodedByte = Base64.decode(it, Base64.DEFAULT)
            return BitmapFactory
                .decodeByteArray(decodedByte,0, decodedByte.size)
        }
        return null
    }

    override fun onCleared() {
        // The helper is closed here, so the repository must not be given this helper after the
        // ViewModel is cleared.
        openHelper.close()
        super.onCleared()
    }
}
