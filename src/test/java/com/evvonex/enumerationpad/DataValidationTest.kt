/*
 * These tests cover the data-validation screen. It fetches the features of the server's layer that
 * match a frame id in a given column, inserts the ones not already held into the current survey's
 * table, and opens the entry list. The households survey maps the layer's FRAME_ID, HH_HEAD and
 * OBJECTID attributes to columns; its features sit in TestBackend.server.data under the layer's
 * service path. The fetch helper returns the first toast shown after its tap, and heads reads
 * HH_HEAD from every stored row for comparison.
 */
package com.evvonex.enumerationpad

import android.content.ContentValues
import android.view.View
import android.widget.TextView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.AllEntriesFragment
import com.evvonex.enumerationpad.ui.fragments.DataValidationFragment
import com.evvonex.enumerationpad.ui.fragments.MainMenuFragment
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Fetch features from the stand-in feature layer into the survey. */
@RunWith(RobolectricTestRunner::class)
class DataValidationTest {
    /** The households survey of the HH-2024 compendium, with a column for the layer's object ids. */
    private val households = """{"id": "HH-2024", "geometry_type": "", "geometry_label": "", "form": {"households": {"pages": {"Household": {"fields": {
        "Frame ID": {"ui_type": "text_field", "column_type": "INTEGER", "column_name": "FRAME_ID"},
        "Household head": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "HH_HEAD", "showOnList": true},
        "Object ID": {"ui_type": "text_field", "column_type": "INTEGER", "column_name": "OBJECTID"}}}}}}}"""

    private fun MainActivity.openValidation(): MainActivity {
        // Back is pressed repeatedly, with an idle after each press, because after a fetch the
        // list screen sits above the validation screen.
        while (currentFragment() !is MainMenuFragment) { onBackPressed(); idleUntil { true } }
        findViewById<View>(R.id.data_validation_button).performClick()
        idleUntil { currentFragment() is DataValidationFragment }
        return this
    }

    /** Types the frame id and column, taps fetch and returns the next toast. */
    private fun MainActivity.fetch(frameId: String, column: String): String {
        findViewById<TextView>(R.id.frame_id_edit_text).text = frameId
        findViewById<TextView>(R.id.column_name_edit_text).text = column
        // The count taken before the tap makes the wait end on a new toast, not on one from an
        // earlier fetch.
        val shown = ShadowToast.shownToastCount()
        findViewById<View>(R.id.fetch_features_btn).performClick()
        idleUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun MainActivity.heads() = DataRepository.getAllEntries(DatabaseOpenHelper(this)).map { it.properties["HH_HEAD"] }

    @Test
    fun fetchInsertsTheFeaturesNotHeldAndOpensTheList() {
        val main = signIn().apply { importFromDevice(households) }.openValidation()
        // The expected heads are the layer features whose FRAME_ID reads "1024", in layer order.
        val inLayer = TestBackend.server.data.getAsJsonObject("layers").getAsJsonArray("arcgis/rest/services/households/FeatureServer/0")
            .map { it.asJsonObject.getAsJsonObject("attributes") }.filter { it.get("FRAME_ID").asString == "1024" }.map { it.get("HH_HEAD").asString }
        assertEquals("${inLayer.size} records were imported", main.fetch("1024", "FRAME_ID"))
        idleUntil { main.currentFragment() is AllEntriesFragment && main.window.decorView.visibleTexts().containsAll(inLayer) }
        assertEquals(inLayer, main.heads())
        // The frame id is kept in shared preferences after a successful fetch.
        assertEquals("1024", SharedPrefUtils(main).getFrameIdFromSharedPref())
        // The same features again: all are held already, by object id.
        assertEquals("0 records were imported", main.openValidation().fetch("1024", "FRAME_ID"))
        assertEquals(inLayer, main.heads())
    }

    @Test
    fun eachFeatureGetsOnlyItsOwnValuesAndOnlyStoredFeaturesAreCounted() {
        val main = signIn().apply { importFromDevice(households) }
        // A local row inserted before the fetch, which stays first in the table.
        runBlocking { DataRepository.insert(DatabaseOpenHelper(main), ContentValues().apply { put("HH_HEAD", "Ada Obi"); put("status", 0) }) }
        val layer = TestBackend.server.data.getAsJsonObject("layers").getAsJsonArray("arcgis/rest/services/households/FeatureServer/0")
        // The second feature has no head; the third was exported by the app on another device, with that device's _id 1.
        listOf(mapOf("OBJECTID" to 21, "FRAME_ID" to 5120, "HH_HEAD" to "Ngozi Umeh"), mapOf("OBJECTID" to 22, "FRAME_ID" to 5120),
            mapOf("OBJECTID" to 23, "FRAME_ID" to 5120, "HH_HEAD" to "Musa Bello", "_id" to 1))
            .forEach { layer.add(JsonObject().apply { add("attributes", Gson().toJsonTree(it)) }) }
        // Three features match, but only two are stored and counted.
        assertEquals("2 records were imported", main.openValidation().fetch("5120", "FRAME_ID"))
        // The headless feature is stored with an empty head, not with the value of the feature
        // before it. The feature that carries an _id of 1 is not stored.
        assertEquals(listOf("Ada Obi", "Ngozi Umeh", ""), main.heads())
    }

    @Test
    fun fetchNeedsBothInputsAndMatchingFeatures() {
        val main = signIn().apply { importFromDevice(households) }.openValidation()
        // A missing frame id or a missing column is rejected before any fetch, and the screen
        // stays open.
        assertEquals("Both inputs are needed to perform operation", main.fetch("", "FRAME_ID"))
        assertEquals("Both inputs are needed to perform operation", main.fetch("1024", ""))
        assertTrue(main.currentFragment() is DataValidationFragment)
        // With no matching features, nothing is inserted.
        assertEquals("No records to fetch", main.fetch("9999", "FRAME_ID"))
        assertEquals(emptyList<String>(), main.heads())
        // The value 99999999999 is larger than Int's maximum of 2147483647 and gets the
        // whole-number message.
        assertEquals("Frame ID must be a whole number", main.openValidation().fetch("99999999999", "FRAME_ID"))
        assertTrue(main.currentFragment() is DataValidationFragment)
    }

    @Test
    fun aFetchAnsweredAfterTheSurveyIsSwitchedReachesTheReloadedScreen() {
        // The farms survey is imported under a file name, and households is imported last, so
        // households is current when the fetch starts.
        val main = signIn().apply { importFromDevice(formSurvey(), "farms.json"); importFromDevice(households) }.openValidation()
        main.findViewById<TextView>(R.id.frame_id_edit_text).text = "9999"
        main.findViewById<TextView>(R.id.column_name_edit_text).text = "FRAME_ID"
        ShadowToast.reset()
        main.findViewById<View>(R.id.fetch_features_btn).performClick()
        // The survey is switched before the fetch's answer arrives. The answer's toast must still
        // show, and the screen then ends on the list for the survey just chosen.
        main.findViewById<TextView>(R.id.survey_edit_text).text = "farms"
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("No records to fetch", ShadowToast.getTextOfLatestToast())
        idleUntil { main.currentFragment() is AllEntriesFragment }
        assertEquals("farms", AppData.currentSurvey!!.tableName)
    }

    @Test
    fun fetchForASurveyWithoutACompendiumSaysSo() {
        // This survey has no compendium, so there is no dataset URL to fetch from.
        val main = signIn().apply { importFromDevice(formSurvey()) }.openValidation()
        assertEquals("Couldn't find dataset url for survey", main.fetch("1024", "FRAME_ID"))
        assertTrue(main.currentFragment() is DataValidationFragment)
    }

    @Test
    fun surveyDropDownSwitchesTheCurrentSurvey() {
        val main = signIn().apply { importFromDevice(households); importFromDevice(formSurvey(), "farms.json") }.openValidation()
        val screen = main.currentFragment()
        main.findViewById<TextView>(R.id.survey_edit_text).text = "households"
        // Switching replaces the screen with a new resumed fragment whose survey field shows the
        // chosen title.
        idleUntil { main.currentFragment().let { it is DataValidationFragment && it !== screen && it.isResumed } }
        assertEquals("households", AppData.currentSurvey!!.tableName)
        assertEquals("households", main.findViewById<TextView>(R.id.survey_edit_text).text.toString())
    }
}
