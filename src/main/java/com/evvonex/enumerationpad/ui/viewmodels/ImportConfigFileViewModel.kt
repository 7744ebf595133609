/*
 * Loads the stored survey config files and imports new survey configs, either from a document
 * picked on the device or from a JSON string fetched from the cloud. Both import paths go through
 * parseJSONFromImportedFile to build a Survey, then reject it if its id matches a surveyId in
 * AppData.configFiles. Otherwise completeNewSurveyImportWork creates the survey's own table,
 * inserts its config row and appends it to AppData.configFiles. Results reach the UI through four
 * LiveData channels, each set to Loading first and then to Success or Error. The constructor loads
 * the config list once through getAllConfigFiles, which also refreshes the shared AppData list.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.evvonex.cloud.models.CloudConfigFile
import com.evvonex.enumerationpad.database.DatabaseContract
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.Resource

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class ImportConfigFileViewModel(private val openHelper: DatabaseOpenHelper? = null) : ViewModel() {

    /**
     * Last list read from the database; getAllConfigFiles copies it into AppData.configFiles.
     */
    private var configFiles = listOf<ConfigFile>()
    /**
     * Maps a table name to "type-label" only for configs whose raw JSON has a non-empty
     * geometry_type; rebuilt only when the loaded list is not empty.
     */
    var configFilesMap = hashMapOf<String, String>()
    var isNewConfigFile = true
    /**
     * Each of these backing fields is private, and its public LiveData exposes it read-only.
     */
    private val _cloudConfigFileImportResponse = MutableLiveData<Resource<Survey>>()
    val cloudConfigFileImportResponse: LiveData<Resource<Survey>>
        get() = _cloudConfigFileImportResponse

    private val _databaseResponse = MutableLiveData<Resource<List<ConfigFile>>>()
    val databaseResponse: LiveData<Resource<List<ConfigFile>>>
        get() = _databaseResponse

    private val _configDatabaseResponse = MutableLiveData<Resource<ConfigFile>>()
    val configDatabaseResponse: LiveData<Resource<ConfigFile>>
        get() = _configDatabaseResponse

    private val _configFileImportResponse = MutableLiveData<Resource<Survey>>()
    val configFileImportResponse: LiveData<Resource<Survey>>
        get() = _configFileImportResponse

    init {
        getAllConfigFiles()
    }

    fun getAllConfigFiles() = viewModelScope.launch {
        try {
            _databaseResponse.value = Resource.Loading()
            configFiles = DataRepository.getAllConfigFiles(openHelper)
            // A mutable copy is stored because completeNewSurveyImportWork appends new configs to
            // this shared list.
            AppData.configFiles = configFiles.toMutableList()
            if (configFiles.isNotEmpty()) {
                configFilesMap = hashMapOf()
                configFiles.forEach {
                    val json = JSONObject(it.rawJSON)
                    // Both keys are optional, as in the parsed survey: a missing one reads as ""
                    val geometryType = json.optString("geometry_type")
                    val geometryLabel = json.optString("geometry_label")
                    if (geometryType.isNotEmpty()) {
                        // For example, a geometry_type of "point" and a geometry_label of
                        // "Building" store "point-Building"; a missing label gives "point-".
                        configFilesMap.put(it.tableName, "$geometryType-$geometryLabel")
                    }
                }
                _databaseResponse.value = Resource.Success(
                    message = "Retrieved all config files",
                    data = configFiles
                )
            } else {
                _databaseResponse.value = Resource.Success(message = "No prior config file(s)", data = configFiles)
            }
        } catch (e: Exception) {
            _databaseResponse.value = Resource.Error(e.localizedMessage!!)
        }
    }

    /**
     * Reads the whole picked document as text, reads its size from the provider, parses it, and
     * imports it only if no stored config has the same survey id.
     */
    fun importConfigFileFromMemory(file: Uri?, contentResolver: ContentResolver) {
        var returnCursor: Cursor? = null
        try {
            _configFileImportResponse.value = Resource.Loading()
            val fullString = StringBuilder()
            file?.let { fileUri ->
                try {
                    val inputStream: InputStream? = contentResolver.openInputStream(fileUri)
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    // Closing the reader closes the stream too, on success or on error
                    reader.use {
                        var mLine: String? = reader.readLine()
                        while (mLine != null) {
                            // A newline follows every line, so the rebuilt text ends with one even
                            // if the file did not; JSON parsing ignores it.
                            fullString.append(mLine).append('\n')
                            mLine = reader.readLine()
                        }
                    }

                    returnCursor = contentResolver.query(fileUri, null, null, null, null, null)
                    // The fallback to column 0 applies only when the query returned no cursor.
                    val sizeIndex = returnCursor?.getColumnIndex(OpenableColumns.SIZE) ?: 0
                    returnCursor?.moveToFirst()
                    // If the query returned no cursor, this throws and the generic catch below
                    // posts an Error.
                    val size = returnCursor!!.getLong(sizeIndex)

                    val json = fullString.toString()

                    val survey = parseJSONFromImportedFile(json)
                    survey.apply {
                        this.fileSize = size
                    }
                    // AppData.configFiles is the list that getAllConfigFiles and
                    // completeNewSurveyImportWork keep current, so a second import of the same
                    // survey id is refused.
                    if (AppData.configFiles.any { it.surveyId == survey.id}) {
                        _configFileImportResponse.value = Resource.Error("Survey already exists")
                    } else {
                        completeNewSurveyImportWork(survey)
                        // Reloads the list and rebuilds configFilesMap so they include the row
                        // just inserted.
                        getAllConfigFiles()

                        AppData.apply {
                            this.currentSurvey = survey
                        }

                        _configFileImportResponse.value = Resource.Success(
                            message = "File imported successfully from memory",
                            data = survey
                        )
                    }
                } catch (e: FileNotFoundException) {
                    // This catch comes before the generic one, so a missing document gets its own
                    // message.
                    _configFileImportResponse.value = Resource.Error("File not found")
                } catch (e: Exception) {
                    _configFileImportResponse.value = Resource.Error(
                        message = e.localizedMessage ?: "An error occurred, reformat your config file"
                    )
                }
            }
        } finally {
            // Runs on success and on every error, so the size cursor is closed either way.
            returnCursor?.close()
        }
    }

    /**
     * Builds a Survey from config JSON: the first key of the form map becomes the table name, each
     * page becomes a SurveyPage, and each field is named by its key in the page's field map.
     */
    fun parseJSONFromImportedFile(json: String?): Survey {
        if (json.isNullOrEmpty()) {
            // Callers catch this like any other parse failure and post an Error.
            throw NullPointerException("JSON is empty")
        } else {
            try {
                val gson = Gson()
                val parser = gson.fromJson(json, Parser::class.java)
                val id = parser.id
                val geometryType = parser.geometryType
                val geometryLabel = parser.geometryLabel
                val parsedForm = parser.form!!
                // Only the first form entry is used, and any others are ignored; an empty form map
                // throws here.
                val title = parsedForm.keys.toList()[0]
                val surveyPages = mutableListOf<SurveyPage>()
                val form = parsedForm[title]
                val pages = form!!.pages!!
                pages.forEach {
                    val pageName = it.key
                    val pageFields = mutableListOf<Field>()

                    it.value.fields!!.forEach { field ->
                        field.value.title = field.key
                        pageFields.add(field.value)
                    }

                    surveyPages.add(
                        SurveyPage(
                            title = pageName,
                            fields = pageFields
                        )
                    )
                }

                return Survey(
                    id = id,
                    tableName = title,
                    rawJSON = json,
                    pages = surveyPages,
                    geometryType = geometryType,
                    geometryLabel = geometryLabel
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown after logging, so each caller decides which channel receives the Error.
                throw e
            }
        }
    }

    /**
     * Imports a config fetched from the cloud; the given tableId replaces the id read from the
     * JSON, and that replaced id is the one checked for duplicates.
     */
    fun parseJSONFromCloud(tableId: String, json: String?) {
        _cloudConfigFileImportResponse.value = Resource.Loading()

        try {
            val survey = parseJSONFromImportedFile(json)
            survey.apply {
                this.id = tableId
            }

            for (configFile in AppData.configFiles) {
                if (configFile.surveyId == survey.id) {
                    _cloudConfigFileImportResponse.value = Resource.Error("Survey already exists")
                    // Returning here skips the table creation and the Success post.
                    return
                }
            }

            // Unlike the device import, this path does not call getAllConfigFiles afterwards, so
            // only the append to AppData.configFiles records the new survey.
            completeNewSurveyImportWork(survey)
            AppData.currentSurvey = survey
            _cloudConfigFileImportResponse.value = Resource.Success(
                message = "Survey imported successfully",
                data = survey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            _cloudConfigFileImportResponse.value = Resource.Error(
                e.localizedMessage ?: "Config file contains errors"
            )
        }
    }

    /**
     * Creates the survey's data table first, then inserts its config row, then appends that row to
     * the shared list; any failure is logged and rethrown to the import's catch.
     */
    private fun completeNewSurveyImportWork(survey: Survey) {
        try {
            val db = openHelper!!.writableDatabase
            val createNewDbTableQuery =
                DatabaseContract.DatabaseInfoEntry().SQL_CREATE_TABLE_FOR_SURVEY(survey)
            // The CREATE statement comes from DatabaseContract and is built from the survey's
            // table name and pages.
            db.execSQL(createNewDbTableQuery)
            val configFile =
                ConfigFile(
                    0,
                    surveyId = survey.id,
                    tableName = survey.tableName,
                    fileSize = survey.fileSize,
                    rawJSON = survey.rawJSON
                )

            insertConfigFile(configFile)
            AppData.configFiles += configFile
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    // Runs in the caller, so a failed insert reaches the import's own catch
    private fun insertConfigFile(configFile: ConfigFile) {
        val id = DataRepository.insertConfigFile(openHelper, configFile)
        // A returned id below 1 counts as a failed insert.
        if (id < 1) {
            throw Exception("Config file was not inserted because an error occurred")
        }
    }

    /**
     * Deletes the config row first; its table is dropped and the list reloaded only when at least
     * one row was deleted.
     */
    fun deleteConfigFile(configFile: ConfigFile) = viewModelScope.launch {
        val deletedRows = DataRepository.deleteConfigFile(configFile, openHelper)
        try {
            if (deletedRows > 0) {
                // The table name comes from the deleted config, so the survey's collected data
                // table is dropped along with its config.
                dropConfigFileTable(configFile)
                getAllConfigFiles()
                _configDatabaseResponse.value = Resource.Success(
                    data = configFile,
                    message = "Deleted successfully"
                )
            } else {
                _configDatabaseResponse.value = Resource.Error(
                    message = "An error occurred while deleting file"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dropConfigFileTable(configFile: ConfigFile) {
        DataRepository.dropTable(
            openHelper = openHelper!!,
            tableName = configFile.tableName
        )
    }

    /**
     * Lists one CloudConfigFile for each project compendium of the current user's client, with
     * rawJSON left null; the !! calls throw if no user or client is set.
     */
    fun getCloudConfigFiles(): List<CloudConfigFile> {
        val list = mutableListOf<CloudConfigFile>()

        val user = AppData.currentUser!!
        val client = user.client!!
        val compendiums = client.projectCompendiums

        // With null or empty compendiums the returned list is empty.
        if (compendiums != null && compendiums.isNotEmpty()) {
            for (compendium in compendiums) {
                list.add(
                    CloudConfigFile(
                        tableId = compendium.tableId,
                        name = compendium.tableName,
                        url = compendium.configFile,
                        rawJSON = null
                    )
                )
            }
        }

        return list
    }

    companion object {
        const val TAG = "ImportFileViewModel"
    }
}
