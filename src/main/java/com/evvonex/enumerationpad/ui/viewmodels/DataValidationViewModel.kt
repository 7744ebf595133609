/*
 * Loads the stored config files from the database when constructed and publishes them and their
 * table names. It can turn a chosen config's raw JSON into a Survey and store it as
 * AppData.currentSurvey. It can also start a fetch of features for the current survey into the
 * database. configFiles is assigned only inside the coroutine started from init, so
 * setCurrentSurvey throws UninitializedPropertyAccessException if it runs before that load
 * finishes. One DatabaseOpenHelper is shared by all calls and is closed in onCleared.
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
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataValidationViewModel(private val openHelper: DatabaseOpenHelper) : ViewModel() {
    private lateinit var configFiles: List<ConfigFile>
    /**
     * Filled in configFiles order with one title per file, so an index into this list matches the
     * same index in configFiles.
     */
    val configFilesTitle = mutableListOf<String>()
    private var currentlyDisplayedSurvey = Survey()

    private val _entries = MutableLiveData<Resource<List<Entry>>>()
    val entries: LiveData<Resource<List<Entry>>>
        get() = _entries

    private val _configFilesResponse = MutableLiveData<Resource<List<ConfigFile>>>()
    val configFilesResponse: LiveData<Resource<List<ConfigFile>>>
        get() = _configFilesResponse

    init {
        getAllConfigFiles()
    }

    fun fetchFeatures(frameId: Int, columnName: String) =
        viewModelScope.launch {
            // Requires a signed-in user with a client and a current survey. The first compendium
            // whose tableId matches the survey supplies the dataset. No match is reported as a
            // failure.
            val projectCompendiums =
                AppData.currentUser!!.client!!.projectCompendiums.filter { it.tableId == AppData.currentSurvey!!.id }
            // When Cloud.cloudStateListener is null, the safe call skips the report and the
            // coroutine simply ends.
            if (projectCompendiums.isEmpty()) {
                Cloud.cloudStateListener?.failed("Couldn't find dataset url for survey")
                return@launch
            }
            val dataSetUrl = projectCompendiums[0].datasetUrl

            DataRepository.queryFeaturesAndAddToDB(
                this@DataValidationViewModel.openHelper,
                frameId,
                columnName,
                dataSetUrl
            )
        }

    /**
     * postValue hands values to the main thread, and a later post made before delivery replaces an
     * earlier one, so observers may see only the final result and not Loading.
     */
    private fun getAllConfigFiles() = viewModelScope.launch {
        _configFilesResponse.postValue(Resource.Loading())
        configFiles = DataRepository.getAllConfigFiles(openHelper)
        // An empty table is reported as Error, not as Success with an empty list, and
        // configFilesTitle stays empty.
        if (configFiles.isNotEmpty()) {
            configFiles.forEach {
                configFilesTitle.add(it.tableName)
            }
            _configFilesResponse.postValue(
                Resource.Success("Retrieved all config files", configFiles)
            )
        } else {
            _configFilesResponse.postValue(
                Resource.Error("No prior config file(s)")
            )
        }
    }

    /**
     * Null or empty input throws NullPointerException with its own message; any other failure is
     * printed and then rethrown unchanged.
     */
    @Throws(Exception::class)
    fun parseJSONFromImportedFile(json: String?) : Survey {
        if (json.isNullOrEmpty()) {
            throw NullPointerException("JSON is empty")
        }
        try {
            val parser = Gson().fromJson(json, Parser::class.java)

            val tableId = parser.id
            val geometryType = parser.geometryType
            val geometryLabel = parser.geometryLabel

            // Only the first key of form, in the map's iteration order, is used; an empty form
            // throws IndexOutOfBoundsException.
            val formName = parser.form!!.keys.toList()[0]
            val formContent = parser.form!![formName]
            val pages = formContent!!.pages

            val surveyPages = mutableListOf<SurveyPage>()

            // For pages {"Home": {fields: {"Name": ..., "Age": ...}}} this builds one SurveyPage
            // "Home" with two Field objects, whose titles are set in place to "Name" and "Age".
            for ((pageTitle, page) in pages!!) {
                val fields = mutableListOf<Field>()
                for ((fieldTitle, field) in page.fields!!) {
                    field.title = fieldTitle
                    fields.add(field)
                }
                surveyPages.add(SurveyPage(pageTitle, fields))
            }

            // The full original json string is kept unchanged inside the Survey.
            return Survey(tableId, 0, json, formName, surveyPages, geometryType, geometryLabel)
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    /**
     * Each config whose tableName equals title is parsed, so with duplicate names the last match
     * becomes the current survey. With no match, the current survey is left as it was. Parse
     * errors propagate to the caller.
     */
    fun setCurrentSurvey(title: String) {
        configFiles.forEach {
            if (it.tableName == title) {
                val survey = parseJSONFromImportedFile(it.rawJSON)
                AppData.currentSurvey = survey
            }
        }
    }

    /**
     * The helper is closed here because no further database calls are expected once the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        openHelper.close()
        super.onCleared()
    }
}
