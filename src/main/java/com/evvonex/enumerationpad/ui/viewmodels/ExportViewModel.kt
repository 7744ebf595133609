/*
 * Backs the export screen: it lists stored survey configs, sets the chosen one as the current
 * survey, and writes or uploads that survey's entries. Exports go out as a CSV or GeoJSON file, to
 * the cloud feature service, or through an uploaded CSV whose link is posted to a separate table.
 * Most methods read the signed-in user and survey from AppData and fail through `!!` if either is
 * unset. File and alternative-upload outcomes go to LiveData as Loading, then Success or Error.
 * Status and ObjectId updates are meant to follow a cloud add.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import android.content.ContentValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvonex.cloud.api.ExportResult
import com.evvonex.cloud.models.Summary
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Page
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.Resource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

class ExportViewModel(private val openHelper: DatabaseOpenHelper) :
    ViewModel() {
    /**
     * Runs a fresh database query on every read; it is not cached.
     */
    val noImagesToSync: Boolean
        get() {
            return DataRepository.getAllUnSyncedImages(openHelper).isEmpty()
        }
    /**
     * Set only by the getAllConfigFiles coroutine, so setCurrentSurvey throws
     * UninitializedPropertyAccessException if called before that coroutine has assigned it.
     */
    private lateinit var configFiles: List<ConfigFile>
    /**
     * Filled in the same order as configFiles, one table name per config, so a picked title maps
     * back to its config.
     */
    val configFilesTitle: MutableList<String> = ArrayList()
    private  val  _configFilesResponse = MutableLiveData<Resource<List<ConfigFile>>>()
    /**
     * Shared by both the CSV and the GeoJSON export, so one observer sees results from either.
     */
    private val _exportToCSVResponse = MutableLiveData<Resource<String>>()
    private val _alternativeToCloudResponse = MutableLiveData<Resource<String>>()

    init {
        getAllConfigFiles()
        DataRepository.getAllEntries(openHelper)
    }

    val configFilesResponse: LiveData<Resource<List<ConfigFile>>>  get() = _configFilesResponse
    val exportToCSVResponse: LiveData<Resource<String>>  get() = _exportToCSVResponse
    val alternativeToCloudResponse: LiveData<Resource<String>>  get() = _alternativeToCloudResponse

    /**
     * Uses the first project compendium whose tableId matches the current survey id. Returns null
     * once the export call has run, or a message string when no compendium matches; the value of
     * Cloud.export is not passed on.
     */
    fun exportEntriesToCloud(summary: Summary): String?{
        val projectCompendiums = AppData.currentUser!!.client!!.projectCompendiums.filter { it.tableId == AppData.currentSurvey!!.id }
        return if (projectCompendiums.isNotEmpty()) {
            Cloud.export(
                openHelper,
                AppData.currentSurvey?.tableName!!,
                summary,
                AppData.currentUser!!.client!!.esriId,
                AppData.currentUser!!.client!!.esriSecret,
                projectCompendiums[0].datasetUrl
            )
            null
        } else {
            "Couldn't find export url for survey"
        }
    }
    /**
     * Matches the compendium the same way as exportEntriesToCloud, but pushes updates to existing
     * features instead of adding new ones.
     */
    fun updateEntriesInCloud(): String?{
        val projectCompendiums = AppData.currentUser!!.client!!.projectCompendiums.filter { it.tableId == AppData.currentSurvey!!.id }
        return if (projectCompendiums.isNotEmpty()) {
            Cloud.updateFeatures(
                openHelper,
                AppData.currentSurvey?.tableName!!,
                AppData.currentUser!!.client!!.esriId,
                AppData.currentUser!!.client!!.esriSecret,
                projectCompendiums[0].datasetUrl
            )
            null
        } else {
            "Couldn't find export url for survey"
        }
    }
    fun saveDatabaseContentToCSVFile(file: File) = viewModelScope.launch {
        _exportToCSVResponse.postValue(Resource.Loading())
        var fileOutPutStream: FileOutputStream? = null
        try {
            // Opening the stream creates the file or truncates an existing one before any data is
            // written.
            fileOutPutStream = FileOutputStream(file)
            fileOutPutStream.write(DataRepository.loadEntitiesFromDatabaseToCSVFormat(openHelper, getCSVHeader()).toByteArray())
            _exportToCSVResponse.postValue(Resource.Success(file.name))
        }catch (e: IOException){
            _exportToCSVResponse.postValue(Resource.Error(message = "An error occurred while exporting file to CSV"))
        }finally {
            // Closes the file in success and failure alike; a failed open leaves the stream null,
            // so nothing is closed.
            fileOutPutStream?.close()
        }
    }

    fun saveDatabaseContentToGeoJSONFile(file: File) = viewModelScope.launch {
        _exportToCSVResponse.postValue(Resource.Loading())
        var fileOutPutStream: FileOutputStream? = null
        try {
            fileOutPutStream = FileOutputStream(file)
            val featuresJSON = DataRepository.getDatabaseEntriesInJSON(
                openHelper.readableDatabase,
                AppData.currentSurvey!!.tableName
            )
            // A null result means the survey table has no entries; the file was already created
            // above, so it stays empty.
            if (featuresJSON != null) {
                fileOutPutStream.write(featuresJSON.toByteArray())
                _exportToCSVResponse.postValue(Resource.Success(file.name))
            } else {
                _exportToCSVResponse.postValue(Resource.Error(message = "Survey does not contain any entries"))
            }
        }catch (e: IOException){
            _exportToCSVResponse.postValue(Resource.Error(message = "An error occurred while exporting file to CSV"))
        }finally {
            fileOutPutStream?.close()
        }
    }

    /**
     * Builds the fixed location columns and then one column per survey field, and drops the last
     * trailing comma. Example: fields name and age give "ID,...,USER_DISTANCE,name,age". With no
     * current survey, only the comma after USER_DISTANCE is dropped.
     */
    private fun getCSVHeader(): String{
        var header = "ID,LONGITUDE,LATITUDE,USER_LONG,USER_LAT,USER_DISTANCE,"
        AppData.currentSurvey?.fields?.forEach {
            header+="${it.column_name},"
        }
        return header.substring(0,header.lastIndex)
    }

    /**
     * Posts Error when no configs are stored; otherwise it fills the title list and posts the
     * configs.
     */
    private fun getAllConfigFiles() = viewModelScope.launch {
        _configFilesResponse.postValue(Resource.Loading())
        configFiles = DataRepository.getAllConfigFiles(openHelper)
        if (configFiles.isNotEmpty()){
            configFiles.forEach { configFile ->
                configFilesTitle.add(configFile.tableName)
            }
            _configFilesResponse.postValue(Resource.Success(message = "Retrieved all config files", data = configFiles))
        }else{
            _configFilesResponse.postValue(Resource.Error(message = "No prior config file(s)"))
        }
    }

    /**
     * Parses the raw JSON of every config whose table name equals the title, so with duplicate
     * names the last match becomes the current survey; an unknown title leaves it unchanged.
     */
    fun setCurrentSurvey(title: String) {
        configFiles.forEach { configFile ->
            if (configFile.tableName == title){
                val survey = parseJSONFromImportedFile(configFile.rawJSON)
                AppData.currentSurvey = survey
            }
        }
    }

    /**
     * Rejects null or empty input with NullPointerException, and lets any parse or `!!` failure
     * out after printing its trace.
     */
    @Throws(Exception::class)
    fun parseJSONFromImportedFile(json: String?): Survey {
        if (json == null || json.isEmpty()) throw NullPointerException("JSON is empty")
        try {
            val parser = Gson().fromJson(json, Parser::class.java)
            val surveyPages: MutableList<SurveyPage> = ArrayList()
            val id = parser.id
            val geometryType = parser.geometryType
            val geometryLabel = parser.geometryLabel
            // The first key of the form map is taken as the table name; any other keys are
            // ignored.
            val tableName = parser.form!!.keys.toList()[0]
            parser.form!![tableName]!!.pages!!.forEach { (pageTitle: String, page: Page) ->
                val fields: MutableList<Field> = ArrayList()
                // Each field's map key becomes its title, because the title is not read from the
                // field object itself.
                page.fields!!.forEach { (fieldTitle: String, field: Field) ->
                    field.title = fieldTitle
                    fields.add(field)
                }
                surveyPages.add(SurveyPage(pageTitle, fields))
            }
            return Survey(id, 0, json, tableName, surveyPages, geometryType, geometryLabel)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The ViewModel closes the helper it was given, so that helper must not be used once the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        openHelper.close()
        super.onCleared()
    }

    /**
     * Writes the current CSV to the given file, then uploads it with the user's access token and
     * returns the upload's reply. The stream is closed whether the upload succeeds or throws.
     */
    @Throws(IOException::class)
    private suspend fun uploadCSVFile(csvFile: File): String{
        val fileOutPutStream = FileOutputStream(csvFile)
        try {
            fileOutPutStream.write(DataRepository.loadEntitiesFromDatabaseToCSVFormat(openHelper, getCSVHeader()).toByteArray())
            return Cloud.uploadCSVToServer(csvFile, AppData.currentUser!!.access_token!!)
        } finally {
            fileOutPutStream.close()
        }

    }
    fun performAlternativeToCloud(csvFile: File, frameId: String?) = viewModelScope.launch{
        _alternativeToCloudResponse.postValue(Resource.Loading())
        try {
            // An explicit frameId takes priority over the work frame in the user's profile.
            val frameID = frameId ?: AppData.currentUser!!.profile!!.workFrameId
            // Team and set ids are joined with no separator, so teamId "T1" and setId "04" give
            // "T104".
            val collectorId = "${AppData.currentUser!!.profile!!.teamId}${AppData.currentUser!!.profile!!.setId}"
            val uploadedCSVPath = uploadCSVFile(csvFile)
            // Anything other than an https link is an error message from the upload
            if (!uploadedCSVPath.startsWith("https")){
                _alternativeToCloudResponse.postValue(Resource.Error(message = uploadedCSVPath))
                return@launch
            }
            val recordToExport = mutableMapOf(
                "FRAME_ID" to frameID,
                "FILE_NAME" to AppData.currentSurvey!!.tableName,
                "LGA_CODE" to AppData.currentUser!!.profile!!.lgaCode,
                "DATA_URL" to uploadedCSVPath.replace("=", "="),
                "COLLECTOR_ID" to collectorId
            )
            // Wraps the record as the attributes of a single element in a JSON array.
            val payload = """[{${"\n"}"attributes": ${Gson().toJson(recordToExport)} ${"\n"} }]"""
            val response = Cloud.exportCSV(
                payload,
                System.getProperty("enumerationpad.alternativeTableUrl", "https://services3.arcgis.com/YOUR_ORG_ID/arcgis/rest/services/ALT_TABLE/FeatureServer/0/"),
                AppData.currentUser!!.client!!.esriId,
                AppData.currentUser!!.client!!.esriSecret
            )
            _alternativeToCloudResponse.postValue(Resource.Success(response))
        } catch (e: Exception) {
            e.printStackTrace()
            _alternativeToCloudResponse.postValue(Resource.Error(message = e.message ?: "An unknown error occurred"))
        }
    }

    private fun addObjectIdColumn(){
        val columns = DataRepository.getColumnsInTable(openHelper)
        // SQLite column names ignore case, so a survey's own OBJECTID field is that column.
        if (columns.none { it.equals("ObjectId", ignoreCase = true) }){
            openHelper.readableDatabase.execSQL("ALTER TABLE ${AppData.currentSurvey!!.tableName} ADD COLUMN ObjectId INTEGER DEFAULT 0")
        }
    }
    /**
     * Marks each last-exported entry as status 1, and when add results are given it stores the
     * result at the same index as that entry's ObjectId. This relies on both lists having the same
     * order and length. Any exception, such as a shorter result list, is printed and ignored.
     */
    fun updateEntriesStatusesAndObjectId(addResults: List<ExportResult>?) = viewModelScope.launch {
        try {
            addObjectIdColumn()
            val entries = DataRepository.getLastExportedEntries(openHelper)
            // One ContentValues is reused for every entry, so each put overwrites the previous
            // entry's values.
            val values = ContentValues()
            entries.forEachIndexed { index, entry ->
                values.put("status", 1)
                if (addResults != null) {
                    values.put("ObjectId", addResults[index].objectId)
                }
                DataRepository.update(openHelper, entry.id, values)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
