/*
 * Robolectric tests for the import screen of MainActivity: surveys come from a device file or from
 * the cloud dialog. Helpers check the result three ways: the texts of the config file list,
 * AppData.currentSurvey, and the database through sqlite_master and the config_files table.
 * Choosing a survey either starts MapActivity or opens a form, and deleting it removes both its
 * table and its config row.
 */
package com.evvonex.enumerationpad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.AddNewEntryFragment
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.mapview.MapActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Import config files from the device and the cloud; choose and delete a survey. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    // AppData is process state: a new process starts without it
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.configFilesRV)

    /**
     * Each row also shows a hint line; dropping it leaves only the survey names.
     */
    private fun MainActivity.listed() = list().visibleTexts().filter { it != "Tap to work with this survey" }

    /** Tables in the database, and the survey ids of config_files rows. */
    private fun MainActivity.stored(): Pair<List<String>, List<String>> {
        val db = DatabaseOpenHelper(this).readableDatabase
        // Reads the first column of every row; List calls moveToNext once per element, from the
        // first row to the last.
        fun col(sql: String) = db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // Leaving out android_metadata and config_files keeps only the survey tables.
        return col("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'config_files')") to
            col("SELECT survey_id FROM config_files")
    }

    /**
     * Finds the first list row whose texts contain the name; only rows the RecyclerView has laid
     * out are searched.
     */
    private fun MainActivity.row(name: String) = (0 until list().childCount).map { list().getChildAt(it) }
        .first { it.visibleTexts().contains(name) }

    @Test
    fun deviceImportListsTheSurveyAndMakesItCurrent() {
        val a = signIn()
        a.importFromDevice(formSurvey())
        assertEquals("File imported successfully from memory", ShadowToast.getTextOfLatestToast())
        // The list fills asynchronously, so the test waits for it.
        idleUntil { a.listed() == listOf("farms") }
        assertEquals("FARM-1", AppData.currentSurvey!!.id)
        assertEquals(listOf("farms") to listOf("FARM-1"), a.stored())
    }

    @Test
    fun surveyWithoutGeometryKeysIsListed() {
        val a = signIn()
        // Removes both geometry keys from the form's text.
        a.importFromDevice(formSurvey().replace("\"geometry_type\": \"\", \"geometry_label\": \"\",", ""))
        idleUntil { a.listed() == listOf("farms") }
        assertEquals(listOf("farms") to listOf("FARM-1"), a.stored())
    }

    @Test
    fun sameSurveyAgainOrAnInvalidFileImportsNothing() {
        val a = signIn()
        a.importFromDevice(formSurvey())
        // A second copy that differs only in table name is refused as already existing.
        a.importFromDevice(formSurvey(table = "farms2"))
        assertEquals("Survey already exists", ShadowToast.getTextOfLatestToast())
        // Broken JSON and a form with no tables.
        for (bad in listOf("{not json", """{"id": "X", "geometry_type": "", "geometry_label": "", "form": {}}""")) {
            a.importFromDevice(bad)
            // Only checks that neither input reached parsing or success.
            assertFalse(ShadowToast.getTextOfLatestToast() in listOf("Parsing...", "File imported successfully from memory"))
        }
        assertEquals(listOf("farms"), a.listed())
        // Neither the list nor the database changed.
        assertEquals(listOf("farms") to listOf("FARM-1"), a.stored())
    }

    @Test
    fun cloudImportDownloadsTheClientsConfigFile() {
        val a = signIn()
        a.importFromDevice(formSurvey())
        a.findViewById<View>(R.id.import_from_cloud).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val files = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The backend offers two config files to this client.
        idleUntil { files.childCount == 2 }
        assertEquals(listOf("households", "Download", "buildings", "Download"), files.visibleTexts())
        // Downloads the first file, households.
        files.getChildAt(0).findViewById<View>(R.id.download_btn).performClick()
        idleUntil { a.listed().size == 2 }
        assertEquals(listOf("farms", "households"), a.listed())
        // The downloaded survey becomes current.
        assertEquals("HH-2024", AppData.currentSurvey!!.id)
        assertEquals(listOf("farms", "households") to listOf("FARM-1", "HH-2024"), a.stored())
        // The dialog closes after the download.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun choosingASurveyMakesItCurrentAndOpensItsForm() {
        val a = signIn()
        val shed = formSurvey("SHED-1", "sheds", "point")
        a.importFromDevice(formSurvey())
        a.importFromDevice(shed)
        idleUntil { a.list().childCount == 2 }
        // A survey with a point geometry opens MapActivity.
        a.row("sheds").performClick()
        val map = shadowOf(a).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("sheds", map.getStringExtra("CURRENT_CONFIG_FILE_TABLE"))
        // CONFIG_FILES maps each table name to its geometry type and label joined by a dash.
        assertEquals("point-Farm", (map.getSerializableExtra("CONFIG_FILES") as Map<*, *>)["sheds"])
        // The raw JSON of the chosen survey is saved as the last edited one.
        assertEquals(shed, SharedPrefUtils(a).getLastEditedSurveyFromSharedPref())
        // farms has no geometry, so choosing it opens the form fragment instead.
        a.row("farms").performClick()
        idleUntil { a.currentFragment() is AddNewEntryFragment }
        a.onBackPressed()
        idleUntil { a.list().childCount == 2 } // the import screen again: its last import result is not redone
        assertEquals("farms", AppData.currentSurvey!!.tableName)
        AppData.currentSurvey = null // the next start reads it back
        (a.application as EnumerationPadApplication).onCreate()
        // Application.onCreate reads the current survey back.
        assertEquals("farms", AppData.currentSurvey!!.tableName)
    }

    @Test
    fun deleteDropsTheSurveyRightAfterImport() {
        val a = signIn()
        a.importFromDevice(formSurvey())
        idleUntil { a.list().childCount == 1 }
        // The delete button sits inside the survey's own row.
        a.row("farms").findViewById<View>(R.id.delete_config_file_btn).performClick()
        idleUntil { a.list().childCount == 0 }
        // Both the survey table and its config_files row are gone.
        assertEquals(emptyList<String>() to emptyList<String>(), a.stored())
        assertNull(AppData.currentSurvey)
        // After a delete, the same survey imports again without the duplicate message.
        a.importFromDevice(formSurvey())
        assertEquals("File imported successfully from memory", ShadowToast.getTextOfLatestToast())
    }
}
