/*
 * Sets up process-wide state at app start and restores the last edited survey. onCreate
 * initializes Heap, stores a LocationUtils in AppData and forces light mode. It then reads the
 * saved survey JSON from shared preferences and, if any is found, parses it into a Survey. That
 * Survey goes into AppData.currentSurvey, which DatabaseOpenHelper reads when it creates tables.
 */
package com.evvonex.enumerationpad

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import com.google.gson.Gson
import com.heapanalytics.android.Heap
import com.heapanalytics.android.internal.HeapInternal
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.models.SurveyPage
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Parser
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.locationutils.LocationUtils

class EnumerationPadApplication : Application() {

    private lateinit var sharedPrefUtils: SharedPrefUtils

    override fun onCreate() {
        HeapInternal.autoInit(this)
        super.onCreate()

        AppData.locationUtils = LocationUtils()

        Heap.init(applicationContext, "com.evvonex.enumerationpad")

        sharedPrefUtils = SharedPrefUtils(applicationContext)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        //Read the Last Edited Survey from Shared Preferences.
        val lastEditedSurveyJSON= sharedPrefUtils.getLastEditedSurveyFromSharedPref()
        if(lastEditedSurveyJSON != null) {
            val lastEditedSurvey = parseJSON(lastEditedSurveyJSON)
            AppData.currentSurvey= lastEditedSurvey
        }
    }

    //Parsing function to convert JSON to Survey
    private fun parseJSON(serializedForm: String?): Survey?{
        // An empty saved string yields null, so currentSurvey is set to null instead of a parse
        // being attempted.
        if (serializedForm == null || serializedForm.isEmpty()) return null

        val parser = Gson().fromJson(serializedForm, Parser::class.java)
        val surveyPages = mutableListOf<SurveyPage>()

        val id =  parser.id
        val geometryType = parser.geometryType
        val geometryLabel = parser.geometryLabel

        // Only the first key the form map yields is used as the form and table name. For example,
        // {"form":{"households":{...}}} gives tableName households, and any further forms are
        // ignored. The !! calls throw if form, the form entry or pages is missing.
        val formName =  parser.form!!.keys.toList()[0]
        val surveyForm = parser.form!![formName]
        val data = surveyForm!!.pages

        for((pageName, page) in data!!){
            val fieldsList = mutableListOf<Field>()
            // Each field's map key becomes its title, replacing any parsed title. Fields and pages
            // keep their maps' iteration order.
            for((fieldName, field) in page.fields!!){
                field.title = fieldName
                fieldsList.add(field)
            }
            val surveyPage = SurveyPage(pageName, fieldsList)
            surveyPages.add(surveyPage)
        }

        /**
         * Set the file size =0L as Default
         */
        val fileSize=0L

        // rawJSON keeps the whole original string, so the survey can be stored and parsed again.
        return Survey(
            id ,
            fileSize ,
            rawJSON = serializedForm ,
            tableName = formName,
            pages = surveyPages,
            geometryType = geometryType,
            geometryLabel = geometryLabel
        )
    }
}
