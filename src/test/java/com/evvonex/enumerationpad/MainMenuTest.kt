/*
 * Robolectric tests for the main menu after sign-in: its user and survey counts, the buttons that
 * need a current survey, and the back key. Helpers click a view or press back, run the main looper
 * until it is idle and return the class of the fragment now shown, so each step can be asserted as
 * a screen change. MapActivity launches are read from the shadow activity's next started intent.
 * One test builds a version 3 database before sign-in to check that an upgrade keeps the surveys.
 */
package com.evvonex.enumerationpad

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.evvonex.enumerationpad.database.DatabaseContract
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.*
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants
import com.evvonex.mapview.MapActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main menu after sign-in, its buttons and the back key. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * The toast shown when a button needs a survey and none is current.
     */
    private val choose = "Choose a config file in the import screen or import one"

    // AppData is process state: a new process starts without it
    private fun MainActivity.tap(id: Int): Class<*> {
        findViewById<View>(id).performClick()
        // Runs the pending fragment transaction, so currentFragment reflects the click.
        shadowOf(Looper.getMainLooper()).idle()
        return currentFragment().javaClass
    }

    /**
     * all_entries_button opens a dialog that chooses between the form-centric and the map-centric
     * list.
     */
    private fun MainActivity.allEntries(id: Int): Class<*> {
        tap(R.id.all_entries_button)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return currentFragment().javaClass
    }

    private fun MainActivity.back(): Class<*> {
        onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return currentFragment().javaClass
    }

    /**
     * Texts of the whole view tree the profile card belongs to.
     */
    private fun MainActivity.menuTexts() = findViewById<View>(R.id.profile_card_view).rootView.visibleTexts()

    @Test
    fun menuShowsUserCountsForTheCurrentSurveyAndVersion() {
        val a = signIn()
        assertTrue(a.menuTexts().containsAll(listOf("Ada", "0 Surveys", "0 Entries", "v" + Constants.VERSION_NO)))
        // The profile photo is loaded as a BitmapDrawable 8 pixels wide.
        assertEquals(8, (a.findViewById<ImageView>(R.id.user_profile_photo).drawable as BitmapDrawable).bitmap.width)
        a.importFromDevice(formSurvey())
        val db = DatabaseOpenHelper(a).writableDatabase
        // Two rows are written directly to the farms table, bypassing the app.
        repeat(2) { db.insert("farms", null, ContentValues().apply { put("FARMER", "F$it") }) }
        // Returning to the menu makes it show the new counts.
        a.back()
        assertTrue(a.menuTexts().containsAll(listOf("1 Surveys", "2 Entries")))
        // The second survey becomes current and has no rows, so the menu shows 2 surveys and 0
        // entries.
        a.importFromDevice(formSurvey("SHED-1", "sheds"))
        a.back()
        assertTrue(a.menuTexts().containsAll(listOf("2 Surveys", "0 Entries")))
    }

    @Test
    fun aSurveyWithoutGeometryKeysLeavesTheOthersForTheMap() {
        val a = signIn()
        // The first survey has no geometry keys; the second is a point survey.
        a.importFromDevice(formSurvey().replace("\"geometry_type\": \"\", \"geometry_label\": \"\",", ""))
        a.importFromDevice(formSurvey("SHED-1", "sheds", "point"))
        assertEquals(MainMenuFragment::class.java, a.back())
        a.tap(R.id.add_entry_button)
        // Map configs still include the point survey.
        assertEquals("point-Farm", (shadowOf(a).nextStartedActivity.getSerializableExtra("CONFIG_FILES") as Map<*, *>)["sheds"])
    }

    @Test
    fun buttonsNeedingASurveyAskForOne() {
        val a = signIn()
        // Without a survey, each of these buttons leaves the menu in place and shows the same
        // toast.
        for (id in listOf(R.id.add_entry_button, R.id.export_entries_button, R.id.data_validation_button)) {
            assertEquals(MainMenuFragment::class.java, a.tap(id))
            assertEquals(choose, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(MainMenuFragment::class.java, a.allEntries(R.id.use_form_centric_btn))
        assertEquals(choose, ShadowToast.getTextOfLatestToast())
        // Map-centric listing reports that there is no geometry type instead.
        assertEquals(MainMenuFragment::class.java, a.allEntries(R.id.use_map_centric_btn))
        assertEquals("No geometric type", ShadowToast.getTextOfLatestToast())
        // The profile card opens its screen without any survey.
        assertEquals(ProfileFragment::class.java, a.tap(R.id.profile_card_view))
    }

    @Test
    fun eachButtonOpensItsScreenAndBackOnAllEntriesReturnsToTheMenu() {
        val a = signIn()
        a.importFromDevice(formSurvey())
        // After import, back returns from the import screen to the menu.
        assertEquals(MainMenuFragment::class.java, a.back())
        assertEquals(AddNewEntryFragment::class.java, a.tap(R.id.add_entry_button)); a.back()
        assertEquals(ExportFragment::class.java, a.tap(R.id.export_entries_button)); a.back()
        assertEquals(DataValidationFragment::class.java, a.tap(R.id.data_validation_button)); a.back()
        assertEquals(AllEntriesFragment::class.java, a.allEntries(R.id.use_form_centric_btn))
        assertEquals(MainMenuFragment::class.java, a.back())
        // a survey with a geometry is captured and listed on the map
        a.importFromDevice(formSurvey("SHED-1", "sheds", "point"))
        a.back()
        a.tap(R.id.add_entry_button)
        // With a geometry survey current, adding an entry starts MapActivity instead of a
        // fragment.
        assertEquals(MapActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.allEntries(R.id.use_map_centric_btn)
        val map = shadowOf(a).nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("sheds", map.getStringExtra("CURRENT_CONFIG_FILE_TABLE"))
    }

    @Test
    fun anUpdateFromVersionThreeKeepsTheSurveys() {
        // The database as version 3 left it: its survey tables have the user location columns already.
        val app = RuntimeEnvironment.getApplication()
        // The database file and its folder are created before sign-in, so the app opens an
        // existing database.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL(DatabaseContract.DatabaseConfigFileInfoEntry.SQL_CREATE_TABLE)
            db.insert("config_files", null, ContentValues().apply { put("survey_id", "FARM-1"); put("file_name", "farms"); put("json", formSurvey()); put("file_size", "1") })
            // The survey table already has the three user location columns.
            db.execSQL("CREATE TABLE farms (_id INTEGER PRIMARY KEY, feature_geometry TEXT, FARMER TEXT, CROP TEXT, status INTEGER, USER_LONG TEXT, USER_LAT TEXT, USER_DISTANCE TEXT)")
            // Stamping version 3 makes the helper upgrade from that version.
            db.version = 3
        }
        // After the upgrade, the survey is still counted.
        assertTrue(signIn().menuTexts().contains("1 Surveys"))
    }

    @Test
    fun backOnTheMenuAsksToPressAgain() {
        val a = signIn()
        // The first back press only shows a toast, and the activity stays open.
        a.back()
        assertEquals("Press the back button again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        // A second press finishes the activity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
