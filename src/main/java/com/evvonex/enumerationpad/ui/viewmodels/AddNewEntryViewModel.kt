/*
 * Loads every stored config file when the view model is created, then builds a list of table names
 * and a map from table name to geometry from each file's JSON, and publishes the outcome through
 * LiveData. Saving or updating an entry first fills the current survey's latitude, longitude and
 * timestamp columns in the given ContentValues, then passes them to DataRepository. Each operation
 * posts Loading and then Success or Error. insertEntry and updateEntry require
 * AppData.currentSurvey to be set, which getSurveyFromConfigFileTitle does by parsing the chosen
 * file's JSON. The database helper is closed when the view model is cleared.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import android.content.ContentValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.models.geometry.Feature
import com.evvonex.enumerationpad.models.geometry.Line
import com.evvonex.enumerationpad.models.geometry.Point
import com.evvonex.enumerationpad.models.geometry.Polygon
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddNewEntryViewModel(
  private val openHelper: DatabaseOpenHelper
) : ViewModel() {

  var configFilesTitle: MutableList<String> = mutableListOf()
  /**
   * Only tables whose geometry_type is non-empty get an entry, so a table with type Point and
   * label Site maps to "Point-Site".
   */
  var configFilesMap: HashMap<String, String> =
    hashMapOf() // Hashmap of table name to geometry: {table_name:"geometry_type-geometry_label"}

  private val _databaseResponse = MutableLiveData<Resource<Long>>()
  val databaseResponse: LiveData<Resource<Long>>
    get() = _databaseResponse

  private val _formValidationResponse = MutableLiveData<Resource<String>>()
  val formValidationResponse: LiveData<Resource<String>>
    get() = _formValidationResponse

  private val _configFilesResponse = MutableLiveData<Resource<List<ConfigFile>>>()
  val configFilesResponse: LiveData<Resource<List<ConfigFile>>>
    get() = _configFilesResponse

  /**
   * Assigned inside the coroutine started by init, so getSurveyFromConfigFileTitle throws
   * UninitializedPropertyAccessException if it runs before that assignment.
   */
  private lateinit var configFiles: List<ConfigFile>

  init {
    getAllConfigFiles()
  }

  private fun getAllConfigFiles() = viewModelScope.launch {
    _configFilesResponse.postValue(Resource.Loading())

    configFiles = DataRepository.getAllConfigFiles(openHelper)

    if (configFiles.isNotEmpty()) {
      // Fresh collections replace the old ones rather than clearing them, so references taken
      // earlier keep their previous contents; on an empty result both are left as they were.
      configFilesMap = hashMapOf() // Hashmap of table name to geometry: {table_name:"geometry_type-geometry_label"}
      configFilesTitle = mutableListOf()

      for (file in configFiles) {
        configFilesTitle.add(file.tableName)
        val json = file.rawJSON
        val jsonObj = JSONObject(json)
        // JSONObject.getString throws if either key is missing, which ends the coroutine before
        // Success is posted.
        val geometryType = jsonObj.getString("geometry_type")
        val geometryLabel = jsonObj.getString("geometry_label")

        if (geometryType.isNotEmpty()) {
          configFilesMap[file.tableName] = "$geometryType-$geometryLabel"
        }
      }

      _configFilesResponse.postValue(
        Resource.Success("Retrieved all config files", configFiles)
      )

    } else {
      _configFilesResponse.postValue(Resource.Error("No prior config file(s)"))
    }
  }

  fun insertEntry(cv: ContentValues) = viewModelScope.launch {
    _databaseResponse.postValue(Resource.Loading())

    // The geometry string is read from the same ContentValues that receive the coordinates, which
    // are changed in place before insertion.
    val featureGeometry = cv.getAsString("feature_geometry")
    if (!featureGeometry.isNullOrEmpty()) {
      val latLng = extractLatAndLongFrom(featureGeometry)
      if (latLng != null) {
        // Every field typed LATITUDE or LONGITUDE gets the value, and the non-null assertion
        // throws if no survey has been chosen.
        for(field in AppData.currentSurvey!!.fields) {
          when(field.column_type) {
            "LATITUDE" -> {
              cv.put(field.column_name, latLng.first)
            }
            "LONGITUDE" -> {
              cv.put(field.column_name, latLng.second)
            }
          }
        }
      }
    }

    // Insert timestamp
    for (field in AppData.currentSurvey!!.fields) {
      if (field.column_type == "TIMESTAMP") {
        // The pattern gives milliseconds and a numeric zone offset such as +0100, using the
        // device's default locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())
        cv.put(field.column_name, dateFormat.format(Date()))
      }
    }

    val result = DataRepository.insert(openHelper, cv)

    // Any result of zero or less is reported as Error.
    if (result > 0) {
      _databaseResponse.postValue(Resource.Success("Entry saved to database successfully", result))
    } else {
      _databaseResponse.postValue(Resource.Error("An error occurred while trying to save to database"))
    }
  }

  fun updateEntry(entryId: Long, cv: ContentValues) = viewModelScope.launch {
    _databaseResponse.postValue(Resource.Loading())

    val featureGeometry = cv.getAsString("feature_geometry")
    if (!featureGeometry.isNullOrEmpty()) {
      val latLng = extractLatAndLongFrom(featureGeometry)
      if (latLng != null) {
        for(field in AppData.currentSurvey!!.fields) {
          when(field.column_type) {
            "LATITUDE" -> {
              cv.put(field.column_name, latLng.first)
            }
            "LONGITUDE" -> {
              cv.put(field.column_name, latLng.second)
            }
          }
        }
      }
    }

    // Insert timestamp
    for (field in AppData.currentSurvey!!.fields) {
      if (field.column_type == "TIMESTAMP") {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())
        cv.put(field.column_name, dateFormat.format(Date()))
      }
    }

    val result = DataRepository.update(openHelper, entryId, cv)

    if (result > 0) {
      // The result is widened to Long so that insert and update share the same databaseResponse
      // type.
      _databaseResponse.postValue(
        Resource.Success("Entry updated successfully", result.toLong())
      )
    } else {
      _databaseResponse.postValue(Resource.Error("An error occurred while trying to update entry"))
    }
  }

  fun getSurveyFromConfigFileTitle(title: String): Survey {

    // If several files share the title, the last match wins. If none match, the previously current
    // survey is returned, or a NullPointerException is thrown if there is none.
    for (file in configFiles) {
      if (file.tableName == title) {
        val survey = parseJSONFromImportedFile(file.rawJSON)
        AppData.currentSurvey = survey
      }
    }
    return AppData.currentSurvey!!
  }

  @Throws(Exception::class)
  fun parseJSONFromImportedFile(json: String?): Survey {
    if (json.isNullOrEmpty()) {
      // Both null and empty input throw, so callers see one exception type for missing JSON.
      throw NullPointerException("JSON is empty")
    }

    try {
      val parser = Gson().fromJson(json, Parser::class.java)

      val id = parser.id
      val geometryType = parser.geometryType
      val geometryLabel = parser.geometryLabel
      val formMap = parser.form!!
      // Only the first form key is used and any others are ignored. An empty form map throws
      // IndexOutOfBoundsException.
      val formTitle = formMap.keys.toList()[0]
      val form = formMap[formTitle]

      val surveyPages = mutableListOf<SurveyPage>()
      val pagesMap = form!!.pages

      for ((pageTitle, pageObject) in pagesMap!!) {

        val pageFields = mutableListOf<Field>()
        val fields = pageObject.fields

        for ((title, fieldObject) in fields!!) {
          // The map key is copied into the parsed Field so that each field carries its own title.
          fieldObject.title = title
          pageFields.add(fieldObject)
        }

        surveyPages.add(SurveyPage(pageTitle, pageFields))
      }
      return Survey(id, 0, json, formTitle, surveyPages, geometryType, geometryLabel)
    } catch (e: Exception) {
      // The trace is printed, then the exception is rethrown so the caller still handles the
      // failure.
      e.printStackTrace()
      throw e
    }
  }

  /**
   * This function extracts latitude and longitude from geometry object
   * @param featureGeometry Geometry object as a string
   * @return Pair<Double, Double> where the first value is latitude and second longitude
   */
  private fun extractLatAndLongFrom(featureGeometry: String): Pair<Double, Double>? {
    // The string is parsed twice: once into Feature just to read type, then again into the
    // concrete geometry class.
    val feature = Gson().fromJson(
      featureGeometry,
      Feature::class.java
    ) // First parse the geometry object into a model
    return when (feature.type) {
      "Point" -> {
        val point = Gson().fromJson(featureGeometry, Point::class.java)

        // Coordinates are degrees, as the map captures and shows them, and are stored unscaled.
        val firstCoordinate = point.coordinates[0]
        val secondCoordinate = point.coordinates[1]

        // GeoJSON positions are [longitude, latitude], so [36.8, -1.3] becomes Pair(-1.3, 36.8)
        // with latitude first.
        return Pair(secondCoordinate, firstCoordinate)
      }
      "Line", "LineString" -> {
        val line = Gson().fromJson(featureGeometry, Line::class.java)
        // Only the first vertex of the line is used.
        val lineCoordinate = line.coordinates[0]
        val lineLongitude = lineCoordinate[0]
        val lineLatitude = lineCoordinate[1]
        Pair(lineLatitude, lineLongitude)
      }
      "Polygon" -> {
        val polygon = Gson().fromJson(featureGeometry, Polygon::class.java)
        // First position of the outer ring
        val polygonCoordinate = polygon.coordinates[0][0]
        val polygonLongitude = polygonCoordinate[0]
        val polygonLatitude = polygonCoordinate[1]
        Pair(polygonLatitude, polygonLongitude)
      }
      else -> null // Represents geometry type other than point, line, and polygon
    }
  }

  override fun onCleared() {
    // After this, the helper is closed and no further repository call should use it.
    openHelper.close() // Close database connection
    super.onCleared()
  }
}
