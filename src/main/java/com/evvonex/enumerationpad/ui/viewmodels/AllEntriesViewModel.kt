/*
 * Loads survey entries, saved config files and unsynced images from the local database and
 * publishes each result to observers as a Loading, then Success or Error value. The init block
 * starts the config-file load at construction, and setCurrentSurvey depends on that load having
 * assigned configFiles. A successful delete reloads the entry list. Image sync uploads images one
 * at a time, stores each returned URL back in the database and counts the successes in
 * imagesSynced for progress display.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.models.ImageSync
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.Resource

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AllEntriesViewModel(private val openHelper: DatabaseOpenHelper): ViewModel() {

    /**
     * [Get All Entries] variables and functions
     * */
    private val _entries = MutableLiveData<Resource<List<Entry>>>()
    val entries: LiveData<Resource<List<Entry>>>
        get() = _entries

    fun getAllEntriesFromDB() = viewModelScope.launch {
        _entries.postValue(Resource.Loading())
        val retrievedEntries = DataRepository.getAllEntries(openHelper)
        // An empty table is reported as an Error rather than an empty Success, and the shared
        // entry count is reset to 0 so it does not keep a stale value.
        if (retrievedEntries.isNotEmpty()) {
            AppData.noOfEntries = retrievedEntries.size
            _entries.postValue(Resource.Success("All entries retrieved from local database", retrievedEntries))
        }
        else {
            AppData.noOfEntries = 0
            _entries.postValue(Resource.Error("Database is empty"))
        }
    }

    /**
     * [Delete Entry] variables and functions
     * */
    private val _databaseResponse = MutableLiveData<Resource<Int>>()
    val databaseResponse: LiveData<Resource<Int>>
        get() = _databaseResponse

    fun deleteEntryFromDB(entryId: Long) = viewModelScope.launch {
        _databaseResponse.postValue(Resource.Loading())
        val response = DataRepository.delete(openHelper, entryId)
        // The repository returns the number of rows deleted, so any value of 1 or more counts as
        // success; the reload then starts a separate coroutine that refreshes entries.
        if (response > 0) {
            println(response)
            _databaseResponse.postValue(Resource.Success("Entry deleted successfully"))
            getAllEntriesFromDB() // reload the entries
        }
        else {
            _databaseResponse.postValue(Resource.Error("An error occurred while deleting entry"))
        }
    }


    /**
     * Assigned only when getAllConfigFiles runs, so reading it earlier, for example through
     * setCurrentSurvey, throws UninitializedPropertyAccessException.
     */
    private lateinit var configFiles: List<ConfigFile>
    private val _configFilesResponse = MutableLiveData<Resource<List<ConfigFile>>>()
    val configFilesResponse: LiveData<Resource<List<ConfigFile>>>
        get() = _configFilesResponse

    private fun getAllConfigFiles() = viewModelScope.launch {
        _configFilesResponse.postValue(Resource.Loading())
        configFiles = DataRepository.getAllConfigFiles(openHelper)
        if (configFiles.isNotEmpty()) {
            for (configFile in configFiles) {
                // Titles are appended and never cleared; the list fills once because this method
                // is only called from init.
                configFilesTitle.add(configFile.tableName)
            }
            _configFilesResponse.postValue(Resource.Success("Retrieved all config files", configFiles))
        }
        else _configFilesResponse.postValue(Resource.Error("No prior config file(s)"))
    }

    /**
     * Every config whose table name equals the title is parsed, so if several match, the last one
     * becomes the current survey; if none match, the current survey is left unchanged. Parse
     * exceptions propagate to the caller.
     */
    fun setCurrentSurvey(title: String) {
        for (item in configFiles) {
            if (item.tableName == title ) {
                val survey = parseJSONFromImportedFile(item.rawJSON)
                AppData.currentSurvey = survey
            }
        }
    }

    @Throws(Exception::class)
    fun parseJSONFromImportedFile(rawJSON: String?): Survey {

        // Rejects null or empty input before Gson runs.
        if (rawJSON.isNullOrEmpty()) throw NullPointerException("JSON is empty")

        return try {
            // Parse the JSON file
            val parser = Gson().fromJson(rawJSON, Parser::class.java)

            // Details about the parser
            val surveyId = parser.id
            val surveyGeometryType = parser.geometryType
            val surveyGeometryLabel = parser.geometryLabel
            val formJSON = parser.form!!

            // About the survey
            val surveyTitle = formJSON.keys.toList()[0]
            val surveyPages = formJSON[surveyTitle]!!.pages!!
            val surveyPagesList = ArrayList<SurveyPage>()
            var pageTitle: String

            // Set each field's title from its key
            surveyPages.forEach {
                pageTitle = it.key
                val pageFieldsObj = it.value.fields!!
                val surveyPageFields = pageFieldsObj.toList()
                val surveyFields = ArrayList<Field>()
                // Each field's title is set from its map key; for example, fields {"age": F} give
                // F.title = "age".
                repeat(surveyPageFields.size) { index ->
                    val fieldEntry = surveyPageFields[index]
                    val field = pageFieldsObj[fieldEntry.first]!!
                    field.title = fieldEntry.first
                    surveyFields.add(field)
                }
                val surveyPage = SurveyPage(pageTitle, surveyFields)
                surveyPagesList.add(surveyPage)
            }
            Survey(surveyId, 0, rawJSON, surveyTitle, surveyPagesList, surveyGeometryType, surveyGeometryLabel)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception // Re-throw the exception
        }
    }

    /**
     * Declared above init because property initializers and init blocks run in source order, and
     * the coroutine started in init may add to this list immediately.
     */
    val configFilesTitle = mutableListOf<String>()

    init {
        getAllConfigFiles()
    }

    /**
     * Total from the latest sync run, used together with imagesSynced to show progress.
     */
    var allUnSyncedImages = 0
    private val _imagesSyncResponse = MutableLiveData<Resource<String>>()
    val imagesSyncResponse: LiveData<Resource<String>>
        get() = _imagesSyncResponse
    private val _imagesSynced = MutableLiveData(0)
    val imagesSynced: LiveData<Int>
        get() = _imagesSynced

    fun areThereUnSyncedImages(): Boolean {
        return DataRepository.checkForUnSyncedImages(openHelper)
    }
    var syncImageJob: Job? = null
    fun syncAllImagesInCurrentSurvey() {
        syncImageJob = viewModelScope.launch {
            _imagesSyncResponse.postValue(Resource.Loading())
            // Assigning value directly needs the main thread, which viewModelScope's dispatcher
            // provides.
            _imagesSynced.value = 0
            val allImageSync = DataRepository.getAllUnSyncedImages(openHelper)
            allUnSyncedImages = allImageSync.size
            allImageSync.forEach {
                val syncedImage = syncImage(it)
                if (syncedImage != null) { // File was successfully uploaded to backend
                    val updatedRows = DataRepository.updateImageInRealImageTable(openHelper, syncedImage)
                    // An image counts as synced only if its database row was updated. Failures
                    // post an Error, but the loop continues with the next image.
                    if (updatedRows >= 1) _imagesSynced.value = _imagesSynced.value?.plus(1)
                    else _imagesSyncResponse.postValue(Resource.Error("An unknown error occurred during sync, kindly check your connection and try again"))
                }
                else _imagesSyncResponse.postValue(Resource.Error("Could not sync image in entry #${it.imageRowId}"))
            }
            // Posted after the loop even if some images failed; the number shown is the success
            // count.
            _imagesSyncResponse.postValue(Resource.Success("${_imagesSynced.value} images have been synced"))
        }
    }

    private suspend fun syncImage(imageSync: ImageSync): ImageSync? {
        // Both the current user and the access token are asserted non-null, and a null URL from
        // the upload signals failure.
        val syncImageUrl = Cloud.uploadImageToServer(imageSync.path, AppData.currentUser!!.access_token!!)
        // the upload returns the url of the image
        return if (syncImageUrl != null) {
            // Mutates the passed object, so the same instance carries the URL into the database
            // update.
            imageSync.imageUrl = syncImageUrl
            imageSync
        }
        else null // an error occurred
    }

    fun cancelImageSync() {
        if (syncImageJob != null) {
            // Cancels only a running job; a finished or never-started sync posts nothing.
            if (syncImageJob!!.isActive) {
                syncImageJob!!.cancel()
                _imagesSyncResponse.postValue(Resource.Success("Image sync stopped"))
            }
        }
    }

    override fun onCleared() {
        // Closes the database helper when the ViewModel is destroyed; repository calls after this
        // point would use a closed helper.
        openHelper.close()
        super.onCleared()
    }
}
