/*
 * These Robolectric tests drive the current survey's entry list through MainActivity the way a
 * user would. Each test signs in, imports a form survey and writes rows straight into its table
 * through DataRepository. It then opens the list from the main menu and compares the row texts
 * shown on screen with the FARMER column read back from the table, so one check covers both
 * display and storage. A row action is tapped through its dialog, and the main looper is idled
 * afterwards. Deletes are checked after the looper clock is moved on three seconds, because only
 * then does the table lose the row.
 */
package com.evvonex.enumerationpad

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.AddNewEntryFragment
import com.evvonex.enumerationpad.ui.fragments.AllEntriesFragment
import com.evvonex.enumerationpad.ui.fragments.MainMenuFragment
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.mapview.MapActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The form-centric list of the current survey's entries. Entries are put in with the app's DataRepository.insert, which the add-entry form calls. */
@RunWith(RobolectricTestRunner::class)
class AllEntriesTest {
    /** A new process starts with no current survey; AppData outlives a test in this JVM, and a fresh database would make its table. */
    private fun MainActivity.add(farmer: String?, status: Int = 0) = runBlocking {
        // runBlocking makes the insert finish before the caller goes on. The status default of 0
        // counts as not validated, since the validated switch shows only status 2 when it is on. A
        // null farmer stores SQL NULL in the column.
        DataRepository.insert(DatabaseOpenHelper(this@add), ContentValues().apply { put("FARMER", farmer); put("status", status) })
    }

    /**
     * The tests expect getAllEntries to return rows in insertion order; for example, deleting the
     * middle of three rows leaves the first and third, in that order.
     */
    private fun MainActivity.tableRows() = DataRepository.getAllEntries(DatabaseOpenHelper(this)).map { it.properties["FARMER"] }

    /** Main menu -> all entries -> form-centric, as the user goes; waits until the list or the empty state shows. */
    private fun MainActivity.openAllEntries(): AllEntriesFragment {
        // A single back press is enough from any screen the tests open. When the list is already
        // open, this pops back to the menu, so calling again reloads the list from the table.
        if (currentFragment() !is MainMenuFragment) onBackPressed()
        idleUntil { currentFragment() is MainMenuFragment }
        findViewById<View>(R.id.all_entries_button).performClick()
        // The all-entries button shows a chooser dialog; the form-centric button in it selects
        // this list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.use_form_centric_btn).performClick()
        // Loading finishes on later looper turns, so the wait is for either rows or the empty
        // message, whichever the data calls for.
        idleUntil { currentFragment() is AllEntriesFragment && (rows().isNotEmpty() || emptyShown()) }
        return currentFragment() as AllEntriesFragment
    }

    /**
     * Texts starting with "Entry #" are dropped, so only the show-on-list field values remain and
     * can be compared with tableRows.
     */
    private fun MainActivity.rows() = findViewById<RecyclerView>(R.id.entries_recycler_view).visibleTexts().filter { !it.startsWith("Entry #") }
    private fun MainActivity.emptyShown() = "No entries in this survey" in window.decorView.visibleTexts()

    /**
     * The item is matched on an exact text among its visible texts, not on a substring. The dialog
     * that the click opens is the latest one, and the button id is looked up in it. There is a
     * single idle without advancing time, so work delayed on the clock, such as the snackbar's
     * delete, stays pending.
     */
    private fun MainActivity.tapRow(title: String, button: Int) {
        val list = findViewById<RecyclerView>(R.id.entries_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in it.visibleTexts() }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth first for a TextView with exactly this text and returns null when none
     * matches. The tests use it to reach the snackbar's UNDO action.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }

    /**
     * Each pair is a FARMER value and a status, inserted after the survey import so they go into
     * that survey's table.
     */
    private fun setUp(vararg entries: Pair<String?, Int>): MainActivity {
        val main = signIn()
        main.importFromDevice(formSurvey())
        entries.forEach { main.add(it.first, it.second) }
        return main
    }

    @Test
    fun listShowsEachEntryByItsShowOnListFieldOrTheEmptyState() {
        val main = setUp()
        main.openAllEntries()
        assertTrue(main.emptyShown())
        main.add("Ada"); main.add(null)
        main.openAllEntries()
        idleUntil { main.rows().isNotEmpty() }
        // the NULL column shows as nothing, not as some object's text
        assertEquals(listOf("Ada"), main.rows())
        // Two items are bound while rows holds one text, so the entry with the NULL farmer is
        // listed, not skipped.
        assertEquals(2, main.findViewById<RecyclerView>(R.id.entries_recycler_view).childCount)
        assertFalse(main.emptyShown())
    }

    @Test
    fun validatedSwitchShowsOnlyStatusTwoOrAllOthers() {
        // The statuses 0, 2 and 1 give one validated row and two unvalidated ones. The first click
        // shows only status 2; the second shows every other status.
        val main = setUp("Ada" to 0, "Bello" to 2, "Chike" to 1)
        main.openAllEntries()
        assertEquals(listOf("Ada", "Bello", "Chike"), main.rows())
        val switch = main.findViewById<SwitchMaterial>(R.id.validated_state_switch)
        switch.performClick()
        idleUntil { main.rows() == listOf("Bello") }
        switch.performClick()
        idleUntil { main.rows() == listOf("Ada", "Chike") }
        // a reload after a delete keeps the filter; no validated entry left shows the empty state
        switch.performClick()
        idleUntil { main.rows() == listOf("Bello") }
        main.tapRow("Bello", R.id.delete_entry_btn)
        // Three seconds on the looper clock lets the pending delete reach the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { main.emptyShown() }
        assertEquals(listOf("Ada", "Chike"), main.tableRows())
    }

    @Test
    fun updateOpensTheFormInUpdateModeWithTheEntry() {
        val main = setUp("Ada" to 0)
        main.openAllEntries()
        main.tapRow("Ada", R.id.update_entry_btn)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        // The form is opened with the action name and the serialized Entry as fragment arguments.
        val args = main.currentFragment().requireArguments()
        assertEquals("Update", args.getString("ADD_ENTRY_SCREEN_ACTION"))
        assertEquals("Ada", (args.getSerializable("entry") as Entry).properties["FARMER"])
        // the text field shows what it holds in capitals
        assertTrue("ADA" in main.window.decorView.visibleTexts())
    }

    @Test
    fun appendListsTheOtherSurveysAndOpensTheFormOnTheChosenOne() {
        val main = signIn()
        // The second survey is imported first, so the later import makes the farms survey current
        // and the new entry goes into it.
        main.importFromDevice(formSurvey("FARM-2", "barns"))
        main.importFromDevice(formSurvey())
        main.add("Ada")
        main.openAllEntries()
        main.tapRow("Ada", R.id.append_entry_btn)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.childCount > 0 }
        // Only the other survey is offered, because the current one is left out of the append
        // list.
        assertEquals(listOf("barns"), list.visibleTexts())
        list.getChildAt(0).performClick()
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        val args = main.currentFragment().requireArguments()
        assertEquals("Append", args.getString("ADD_ENTRY_SCREEN_ACTION"))
        assertEquals("barns", args.getString("FORM_NAME"))
        // Picking a survey makes it current and saves it as the last edited survey; the saved text
        // holds its table name in quotes.
        assertEquals("barns", AppData.currentSurvey!!.tableName)
        assertTrue("\"barns\"" in SharedPrefUtils(main).getLastEditedSurveyFromSharedPref()!!)
    }

    @Test
    fun viewOnMapStartsMapActivityWithTheEntry() {
        val main = setUp("Ada" to 0)
        main.openAllEntries()
        main.tapRow("Ada", R.id.view_on_map_btn)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)
        // The entry travels as a map whose properties map holds the fields, and the table name
        // travels in its own extra.
        assertEquals("Ada", ((intent.getSerializableExtra("entry") as Map<*, *>)["properties"] as Map<*, *>)["FARMER"])
        assertEquals("farms", intent.getStringExtra("CURRENT_CONFIG_FILE_TABLE"))
    }

    @Test
    fun deleteWithUndoKeepsTheRowWithoutUndoTheRowLeavesTheTable() {
        val main = setUp("Ada" to 0, "Bello" to 0)
        main.openAllEntries()
        // The row leaves the list at once and a snackbar appears, but the table keeps it until the
        // three-second wait has passed without an undo.
        main.tapRow("Ada", R.id.delete_entry_btn)
        idleUntil { main.rows() == listOf("Bello") }
        assertTrue("Entry has been deleted" in main.window.decorView.visibleTexts())
        main.window.decorView.find("UNDO")!!.performClick()
        idleUntil { main.rows() == listOf("Ada", "Bello") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("Ada", "Bello"), main.tableRows())

        // This time there is no undo, so after the wait the table drops the row and the entry
        // count falls to one.
        main.tapRow("Bello", R.id.delete_entry_btn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { main.tableRows() == listOf("Ada") }
        idleUntil { main.rows() == listOf("Ada") }
        assertEquals(1, AppData.noOfEntries)
    }

    @Test
    fun aSecondDeleteWithinTheFirstsSnackbarTimeDeletesBoth() {
        val main = setUp("Ada" to 0, "Bello" to 0, "Chike" to 0)
        main.openAllEntries()
        // The second delete comes while the first snackbar is still up. Both rows must still leave
        // the table after the wait.
        main.tapRow("Ada", R.id.delete_entry_btn)
        main.tapRow("Bello", R.id.delete_entry_btn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { main.tableRows() == listOf("Chike") }
        idleUntil { main.rows() == listOf("Chike") }
    }

    @Test
    fun theValidatedSwitchNeverBringsBackADeletedEntryNorLosesAnUndoneOne() {
        // Two unvalidated rows and one validated row. Each pair of switch clicks reloads the
        // unvalidated list, which must match the pending delete or undo state, not just the table.
        val main = setUp("Ada" to 0, "Bello" to 0, "Chike" to 2)
        main.openAllEntries()
        val switch = main.findViewById<SwitchMaterial>(R.id.validated_state_switch)
        main.tapRow("Ada", R.id.delete_entry_btn)
        // The reload happens while the first delete is pending, so the deleted row must stay
        // hidden even though it is still in the table.
        switch.performClick(); switch.performClick()
        idleUntil { main.rows() == listOf("Bello") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { main.tableRows() == listOf("Bello", "Chike") }
        // The delete is undone before the reload, so the row must show again and still be in the
        // table after the wait.
        main.tapRow("Bello", R.id.delete_entry_btn)
        main.window.decorView.find("UNDO")!!.performClick()
        switch.performClick(); switch.performClick()
        idleUntil { main.rows() == listOf("Bello") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("Bello", "Chike"), main.tableRows())
    }

    @Test
    fun surveyDropDownSwitchesTheCurrentSurveyAndReloads() {
        // Each add goes to whichever survey was imported last, so each table gets one row.
        val main = signIn()
        main.importFromDevice(formSurvey("FARM-2", "barns"))
        main.add("Barn owner")
        main.importFromDevice(formSurvey())
        main.add("Ada")
        val first = main.openAllEntries()
        assertEquals(listOf("Ada"), main.rows())
        // only a known survey title switches
        main.findViewById<TextView>(R.id.survey_edit_text).text = "barn"
        shadowOf(Looper.getMainLooper()).idle()
        // A partial title leaves both the screen and the current survey unchanged.
        assertTrue(main.currentFragment() === first && AppData.currentSurvey!!.tableName == "farms")
        main.findViewById<TextView>(R.id.survey_edit_text).text = "barns"
        // The exact title replaces the screen with a new fragment that loads that survey's rows.
        idleUntil { main.currentFragment() !== first && main.rows() == listOf("Barn owner") }
        assertEquals("barns", AppData.currentSurvey!!.tableName)
    }

    @Test
    fun imageSyncUploadsLocalImagesAndWritesTheirUrls() {
        val main = setUp("Ada" to 0)
        main.openAllEntries()
        // With no image paths among the entries, the sync button stays hidden.
        assertFalse(main.findViewById<View>(R.id.sync_button).isShown)
        // Two paths under filesDir: one to a file that exists, and one whose file is never
        // written.
        val photo = File(main.filesDir, "storage/emulated/0/DCIM/pic.jpg").apply { parentFile!!.mkdirs(); writeText("JPEG bytes") }
        val missing = File(main.filesDir, "storage/emulated/0/DCIM/gone.jpg").path
        main.add(photo.path); main.add(missing)
        // The list is reopened so it rechecks the entries and shows the sync button.
        main.openAllEntries()
        assertTrue(main.findViewById<View>(R.id.sync_button).isShown)
        val before = TestBackend.server.files.size
        main.findViewById<View>(R.id.sync_button).performClick()
        // Only the existing file is uploaded, so the toast counts one image.
        idleUntil { ShadowToast.getTextOfLatestToast() == "1 images have been synced" }
        assertEquals(before + 1, TestBackend.server.files.size)
        // The second table row now holds the uploaded file's URL; the server keys its files by the
        // part of the URL after "/files/".
        val url = main.tableRows()[1]!!
        assertEquals("JPEG bytes", String(TestBackend.server.files[url.substringAfter("/files/")]!!))
        assertEquals(missing, main.tableRows()[2])
        // The progress text counts synced images against all image paths found: one of two.
        assertEquals("1 of 2 images synced", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sync_progress_tv).text.toString())
        // a second sync counts only its own images: the missing one again, none synced
        main.findViewById<View>(R.id.sync_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast().endsWith("images have been synced") && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("0 images have been synced", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelStopsTheImageSync() {
        // No seeded rows, so the only entry is the one holding the image path.
        val main = setUp()
        val photo = File(main.filesDir, "storage/emulated/0/pic.jpg").apply { parentFile!!.mkdirs(); writeText("JPEG bytes") }
        main.add(photo.path)
        main.openAllEntries()
        // the upload is under way; only the first posted task (showing the dialog) runs before the cancel
        main.findViewById<View>(R.id.sync_button).performClick()
        // Only one queued main-looper task runs before the cancel.
        shadowOf(Looper.getMainLooper()).runOneTask()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals("Image sync stopped", ShadowToast.getTextOfLatestToast())
        // The path is not replaced by a URL, and the button stays because the image is still
        // local.
        assertEquals(listOf(photo.path), main.tableRows())
        assertTrue(main.findViewById<View>(R.id.sync_button).isShown)
    }
}
