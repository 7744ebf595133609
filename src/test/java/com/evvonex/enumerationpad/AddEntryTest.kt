/*
 * Robolectric tests that drive the survey entry form in MainActivity from end to end. Each signs
 * in, imports a survey config from JSON, and opens the form from the menu, the all-entries list or
 * the map. It then fills fields through their real views, saves, and reads the resulting SQLite
 * rows back as maps of column name to string. Helpers find a field by the label that precedes it
 * and pick dropdown items as a tap would. The cases cover validation, skip rules, location lists,
 * picture capture, updates, append and map geometry.
 */
package com.evvonex.enumerationpad

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.AddNewEntryFragment
import com.evvonex.enumerationpad.ui.fragments.AllEntriesFragment
import com.evvonex.enumerationpad.ui.fragments.MainMenuFragment
import com.evvonex.enumerationpad.ui.views.PictureCapture
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.mapview.models.DataFromMap
import com.evvonex.mapview.repositories.DataRepository
import com.evvonex.mapview.utils.MapData
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Add, update and append an entry through the survey's form. */
@RunWith(RobolectricTestRunner::class)
class AddEntryTest {
    /**
     * Two-page household survey. Choosing No for Has kids skips Kids and School, and Name allows 2
     * to 8 characters. State lists LGA and STATE_CODE as the fields its pick fills, and LGA fills
     * Ward.
     */
    private val households = """
{"id": "HH-7", "geometry_type": "", "geometry_label": "", "form": {"households": {"pages": {
 "Person": {"fields": {
   "Name": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "NAME", "min_length": 2, "max_length": 8, "required": true, "description": "Respondent name"},
   "Has kids": {"ui_type": "drop_down", "column_type": "TEXT", "column_name": "HAS_KIDS", "values": ["SELECT OPTION", "Yes", "No"], "required": true, "on": "No", "skip": ["Kids", "School"]},
   "Kids": {"ui_type": "text_field", "column_type": "INTEGER", "column_name": "KIDS", "required": true},
   "School": {"ui_type": "drop_down", "column_type": "TEXT", "column_name": "SCHOOL", "values": ["SELECT OPTION", "Public"], "required": true},
   "Gender": {"ui_type": "radio", "column_type": "TEXT", "column_name": "GENDER", "values": ["Male", "Female"]},
   "Assets": {"ui_type": "multi_choice", "column_type": "TEXT", "column_name": "ASSETS", "values": ["Radio", "TV"]}}},
 "Place": {"fields": {
   "Photo": {"ui_type": "picture", "column_type": "TEXT", "column_name": "PHOTO"},
   "State": {"ui_type": "location", "column_type": "TEXT", "column_name": "STATE", "location": {"type": "state_name", "ref": ["LGA", "STATE_CODE"]}},
   "State code": {"ui_type": "location", "column_type": "TEXT", "column_name": "STATE_CODE", "location": {"type": "state_code"}},
   "LGA": {"ui_type": "location", "column_type": "TEXT", "column_name": "LGA", "location": {"type": "lga_name", "ref": ["WARD"]}},
   "Ward": {"ui_type": "location", "column_type": "TEXT", "column_name": "WARD", "location": {"type": "ward_name"}}}}}}}}
"""
    /**
     * Line survey whose LAT and LNG columns have no input view, so their values come only from the
     * geometry the map sends.
     */
    private val plots = """{"id": "PLOT-7", "geometry_type": "line", "geometry_label": "Plot", "form": {"plots": {"pages": {"Plot": {"fields": {
   "Owner": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "OWNER", "required": true},
   "Lat": {"ui_type": "none", "column_type": "LATITUDE", "column_name": "LAT"},
   "Lng": {"ui_type": "none", "column_type": "LONGITUDE", "column_name": "LNG"}}}}}}}"""

    /**
     * A REAL reading and a required INTEGER phone, used to check decimal input and whole display
     * of a large stored number.
     */
    private val meters = """{"id": "MTR-7", "geometry_type": "", "geometry_label": "", "form": {"meters": {"pages": {"Meter": {"fields": {
   "Reading": {"ui_type": "text_field", "column_type": "REAL", "column_name": "READING"},
   "Phone": {"ui_type": "text_field", "column_type": "INTEGER", "column_name": "PHONE", "required": true}}}}}}}"""

    /** A skip rule reaching each kind of field, and a state stored by its index whose pick fills the LGAs. */
    private val visits = """{"id": "VS-23", "geometry_type": "", "geometry_label": "", "form": {"visits": {"pages": {"Visit": {"fields": {
   "Home": {"ui_type": "drop_down", "column_type": "TEXT", "column_name": "HOME", "values": ["SELECT OPTION", "Yes", "No"], "required": true, "on": "No", "skip": ["Kids", "School", "Assets", "State"]},
   "Kids": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "KIDS", "min_length": 2, "required": true},
   "School": {"ui_type": "drop_down", "column_type": "TEXT", "column_name": "SCHOOL", "values": ["SELECT OPTION", "Public"], "required": true},
   "Assets": {"ui_type": "multi_choice", "column_type": "TEXT", "column_name": "ASSETS", "values": ["Radio", "TV"]},
   "Photo": {"ui_type": "picture", "column_type": "TEXT", "column_name": "PHOTO"},
   "State": {"ui_type": "location", "column_type": "INTEGER", "column_name": "STATE", "required": true, "location": {"type": "state_name", "ref": ["LGA"]}},
   "LGA": {"ui_type": "location", "column_type": "TEXT", "column_name": "LGA", "location": {"type": "lga_name"}}}}}}}}"""

    /** The view that follows the label [title] in its form page. */
    private fun View.after(title: String): View? {
        if (this !is ViewGroup) return null
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            // Search is depth first, and the first label whose text equals title wins. The sibling
            // right after it is returned, or null when the label is its parent's last child.
            if (c is TextView && c.text.toString() == title) return getChildAt(i + 1)
            c.after(title)?.let { return it }
        }
        return null
    }

    /**
     * Required fields are matched with their label's trailing " *", as in "Name *". A missing
     * label throws on the !!.
     */
    private fun MainActivity.input(title: String) = window.decorView.after(title)!!.findViewById<EditText>(R.id.edit_text_field)

    /** Picks [item] from a dropdown's list as a tap on it does. */
    private fun MainActivity.pick(title: String, item: String): List<Any> {
        val box = window.decorView.after(title)!!.findViewById<AutoCompleteTextView>(R.id.drop_down)
        box.showDropDown()
        // Reflection reads AutoCompleteTextView's private mPopup to reach the popup's ListView,
        // since the widget exposes no list to click on.
        val list = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(box) as ListPopupWindow).listView!!
        val items = (0 until box.adapter.count).map { box.adapter.getItem(it) }
        // indexOf returns -1 for an item not in the list, so callers must pass an exact adapter
        // item.
        val pos = items.indexOf(item)
        // performItemClick runs the popup's item listener as a tap does, so side effects such as
        // filling dependent lists take place. The item list is returned for assertions on its
        // contents.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        return items
    }

    private fun MainActivity.save() = findViewById<View>(R.id.save_button).performClick()

    /**
     * Each call opens a fresh helper and closes both the database and the cursor. Every value is
     * read with getString, so numbers come back as text (status 0 as "0"), and SQL NULL comes back
     * as null.
     */
    private fun rows(main: MainActivity, table: String = "households") =
        DatabaseOpenHelper(main).readableDatabase.use { db -> db.rawQuery("SELECT * FROM $table", null).use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndex(it)) } else null }.toList()
        } }

    private fun MainActivity.openFromMenu(button: Int): MainActivity {
        // A single back press is expected to reach the main menu from whatever screen is showing.
        if (currentFragment() !is MainMenuFragment) onBackPressed()
        idleUntil { currentFragment() is MainMenuFragment }
        findViewById<View>(button).performClick()
        return this
    }

    /** Main menu > all entries > form centric > the first entry's dialog. */
    private fun MainActivity.openFirstEntryDialog(): View {
        openFromMenu(R.id.all_entries_button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.use_form_centric_btn).performClick()
        var list: RecyclerView? = null
        // The single row each caller inserts should give exactly one list child, which is then
        // tapped to open its dialog.
        idleUntil { list = (currentFragment() as? AllEntriesFragment)?.view?.findViewById(R.id.entries_recycler_view); list?.childCount == 1 }
        list!!.getChildAt(0).performClick()
        // The dialog's root view is returned so callers can find its update or append button.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * Passing old waits for a new AddNewEntryFragment instance rather than the one already
     * showing. The view check ensures onCreateView has run.
     */
    private fun MainActivity.waitForForm(old: Any? = null) = idleUntil { currentFragment().let { it is AddNewEntryFragment && it !== old && it.view != null } }

    @Test
    fun addSavesEveryFieldTypeAndConfirms() {
        val main = signIn().apply { importFromDevice(households) }.openFromMenu(R.id.add_entry_button)
        main.waitForForm()
        main.input("Name *").setText("Ada")
        // No on Has kids triggers its skip rule, so Kids must be disabled.
        main.pick("Has kids *", "No")
        assertFalse(main.input("Kids *").isEnabled)
        main.window.decorView.after("Gender")!!.findViewById<ViewGroup>(R.id.radio_group).let { g ->
            (0 until g.childCount).map { g.getChildAt(it) as RadioButton }.first { it.text == "Female" }.performClick()
        }
        // Tapping position 1 (TV) and then OK stores the choice as its index, which is why ASSETS
        // is "1" below.
        main.findViewById<View>(R.id.multichoice_text_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            listView.performItemClick(null, 1, 1)
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // The camera writes to the app's FileProvider URI; the form keeps the file.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        (main.findViewById<View>(R.id.capturedImage).parent as View).performClick()
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val uri = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writing bytes to the path the form expects plays the camera's part before the result is
        // delivered.
        val photo = File(PictureCapture.imageAbsolutePath).apply { writeBytes(ByteArray(64)) }
        assertEquals("com.example.android.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith(photo.name))
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        // Location lists: the state's pick fills the LGAs and the state code, the LGA's the wards.
        assertEquals(38, main.pick("State", "ABIA").size)
        // Picking ABIA also wrote "01" into the State code field, which State lists as a field it
        // fills.
        assertEquals("01", main.input("State code").text.toString())
        // The returned lists pin exact contents, header item first, so stale or unfiltered entries
        // would fail here.
        assertEquals(listOf("SELECT OPTION", "ABA NORTH", "UMUAHIA NORTH"), main.pick("LGA", "ABA NORTH"))
        assertEquals(listOf("SELECT OPTION", "ARIARIA MARKET", "OSUSU I"), main.pick("Ward", "OSUSU I"))
        main.save()
        // The row is polled for rather than read at once, so the check does not depend on when the
        // save is written.
        idleUntil { rows(main).isNotEmpty() }
        val row = rows(main).single()
        // "Ada" is stored as "ADA", the skipped KIDS and SCHOOL as empty strings, ASSETS as index
        // "1", and status as "0" for a new row. _id, PHOTO, the USER columns and feature_geometry
        // are left out of the comparison.
        assertEquals(mapOf("NAME" to "ADA", "HAS_KIDS" to "No", "KIDS" to "", "SCHOOL" to "", "GENDER" to "Female", "ASSETS" to "1",
            "STATE" to "ABIA", "STATE_CODE" to "01", "LGA" to "ABA NORTH", "WARD" to "OSUSU I", "status" to "0"), row.filterKeys { it != "_id" && it != "PHOTO" && !it.startsWith("USER") && it != "feature_geometry" })
        assertTrue(row["PHOTO"]!!.endsWith("/Pictures/" + photo.name))
        assertEquals("Entry saved to database successfully", ShadowToast.getTextOfLatestToast())
        val popup = ShadowDialog.getLatestDialog()
        // households has an empty geometry type, and the popup hides its map button for it.
        assertEquals(View.GONE, popup.findViewById<View>(R.id.go_to_map_btn).visibility)
        popup.findViewById<View>(R.id.go_to_record_btn).performClick()
        idleUntil { main.currentFragment() is AllEntriesFragment }
    }

    @Test
    fun requiredAndLengthRulesRefuseTheSave() {
        val main = signIn().apply { importFromDevice(households) }.openFromMenu(R.id.add_entry_button)
        main.waitForForm()
        // An empty form is refused on Name, and the toast names the field without its asterisk.
        main.save()
        assertEquals("Field \"Name\" contains errors", ShadowToast.getTextOfLatestToast())
        val name = main.input("Name *")
        val layout = main.window.decorView.after("Name *")!!.findViewById<TextInputLayout>(R.id.edit_text_field_layout)
        // Errors update as the text changes: "A" is 1 character, below the minimum of 2, and
        // "ABCDEFGHI" is 9, above the maximum of 8.
        name.setText("A")
        assertEquals("Character count cannot be less than 2", layout.error)
        name.setText("ABCDEFGHI")
        assertEquals("Character count cannot be greater than 8", layout.error)
        main.save()
        assertEquals("Field \"Name\" contains errors", ShadowToast.getTextOfLatestToast())
        // Three letters clear the error, so the next refusal moves to Has kids, which is still on
        // SELECT OPTION.
        name.setText("ADA")
        assertEquals(null, layout.error)
        main.save()
        assertEquals("Field \"Has kids\" contains errors", ShadowToast.getTextOfLatestToast())
        // The pages: next shows the second page, where previous appears and next goes.
        main.findViewById<View>(R.id.next_button).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.previous_button).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.next_button).visibility)
        assertTrue(rows(main).isEmpty())
    }

    @Test
    fun updateFromAllEntriesChangesTheRowAndMarksAnExportedRowEdited() {
        val main = signIn().apply { importFromDevice(households) }
        // A row with status 1, inserted straight into the table, is what the test name calls an
        // exported row.
        DatabaseOpenHelper(main).writableDatabase.insert("households", null, ContentValues().apply {
            put("NAME", "ADA"); put("HAS_KIDS", "Yes"); put("KIDS", "3"); put("GENDER", "Male"); put("status", 1)
        })
        main.openFirstEntryDialog().findViewById<View>(R.id.update_entry_btn).performClick()
        main.waitForForm()
        assertEquals("ADA", main.input("Name *").text.toString())
        main.input("Name *").setText("Obi")
        main.pick("School *", "Public")
        main.save()
        idleUntil { rows(main).single()["NAME"] == "OBI" }
        val row = rows(main).single()
        // Unedited KIDS and GENDER keep their stored values, SCHOOL takes the new pick, and status
        // moves from 1 to 2.
        assertEquals(listOf("3", "Male", "Public", "2"), listOf(row["KIDS"], row["GENDER"], row["SCHOOL"], row["status"]))
    }

    @Test
    fun fromTheMapTheGeometryIsSavedAndTheMapsUpdateOpensTheRow() {
        val main = signIn().apply { importFromDevice(plots) }
        val line = """{"type":"LineString","coordinates":[[3.38,6.52],[3.39,6.53]]}"""
        // DataFromMap carries the geometry, the table, and then 3.4, 6.5 and 12.0, which are saved
        // below as USER_LONG, USER_LAT and USER_DISTANCE.
        main.saveFeatures(DataFromMap(line, "plots", 3.4, 6.5, 12.0))
        main.waitForForm()
        // Kept so the later wait can tell the reopened form from this one.
        val added = main.currentFragment()
        main.input("Owner *").setText("Ada")
        main.save()
        idleUntil { rows(main, "plots").isNotEmpty() }
        // LAT 6.52 and LNG 3.38 match the line's first coordinate [3.38, 6.52], read longitude
        // first as GeoJSON orders it.
        assertEquals(listOf(line, "6.52", "3.38", "6.5", "3.4", "12.0"),
            rows(main, "plots").single().let { r -> listOf("feature_geometry", "LAT", "LNG", "USER_LAT", "USER_LONG", "USER_DISTANCE").map { r[it] } })
        // The map's marker "update" sends the row as MapActivity builds it.
        val e = DataRepository.getEntryById(MapData.openHelper, "plots", 1)
        main.sendData("AddEntriesFragment", mutableMapOf("id" to e["_id"], "featureGeometry" to e["feature_geometry"], "properties" to e, "status" to e["status"]))
        // A new form instance must open for the sent row, not the one used for the first save.
        main.waitForForm(added)
        assertEquals("ADA", main.input("Owner *").text.toString())
        main.input("Owner *").setText("Obi")
        main.save()
        idleUntil { rows(main, "plots").single()["OWNER"] == "OBI" }
        assertEquals(line, rows(main, "plots").single()["feature_geometry"])
    }

    @Test
    fun aPointNearTheEquatorOrPrimeMeridianIsSavedInDegrees() {
        val main = signIn().apply { importFromDevice(plots.replace("\"line\"", "\"point\"")) }
        // Point [0.75, 0.5] is longitude then latitude, so LAT is expected as 0.5 and LNG as 0.75,
        // both below one degree.
        main.saveFeatures(DataFromMap("""{"type":"Point","coordinates":[0.75,0.5]}""", "plots", 0.7, 0.4, 9.0))
        main.waitForForm()
        main.input("Owner *").setText("Ada")
        main.save()
        idleUntil { rows(main, "plots").isNotEmpty() }
        assertEquals(listOf("0.5", "0.75"), rows(main, "plots").single().let { listOf(it["LAT"], it["LNG"]) })
    }

    @Test
    fun numberFieldsTakeDecimalsAndShowLargeIntegersWhole() {
        val main = signIn().apply { importFromDevice(meters) }
        DatabaseOpenHelper(main).writableDatabase.insert("meters", null, ContentValues().apply {
            // 8031234567 exceeds Int's maximum of 2147483647, so it is put as a Long. The form is
            // expected to show it whole, with no exponent or decimal point.
            put("READING", 2.5); put("PHONE", 8031234567L); put("status", 0)
        })
        main.openFirstEntryDialog().findViewById<View>(R.id.update_entry_btn).performClick()
        main.waitForForm()
        assertEquals("8031234567", main.input("Phone *").text.toString())
        // A REAL column gets a number keyboard that also takes a decimal point.
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, main.input("Reading").inputType)
        main.input("Reading").setText("3.75")
        main.save()
        idleUntil { rows(main, "meters").single()["READING"] == "3.75" }
        // The integer column is written back unchanged after the update.
        assertEquals("8031234567", rows(main, "meters").single()["PHONE"])
    }

    @Test
    fun appendFromTheSavedEntrysPopupOpensTheChosenSurvey() {
        // The form opens on the farms survey, judging by where the first save lands; barns is the
        // other choice.
        val main = signIn().apply { importFromDevice(formSurvey("FARM-2", "barns")); importFromDevice(formSurvey()) }.openFromMenu(R.id.add_entry_button)
        main.waitForForm()
        val added = main.currentFragment()
        main.input("Farmer *").setText("Ada")
        main.save()
        // Waits for both the row and the saved-entry popup carrying its append button.
        idleUntil { rows(main, "farms").isNotEmpty() && ShadowDialog.getLatestDialog().findViewById<View>(R.id.append_entry_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.append_entry_btn).performClick()
        val surveys = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Only one survey is listed: barns, the one the form is not on.
        idleUntil { surveys.childCount == 1 }
        surveys.getChildAt(0).performClick()
        main.waitForForm(added)
        assertEquals("barns", main.findViewById<TextView>(R.id.survey_edit_text).text.toString())
        main.input("Farmer *").setText("Obi")
        main.save()
        idleUntil { rows(main, "barns").isNotEmpty() }
        assertEquals(listOf("OBI"), rows(main, "barns").map { it["FARMER"] })
    }

    @Test
    fun afterASwitchOfFormsTheNextSaveIsConfirmedAgain() {
        val main = signIn().apply { importFromDevice(formSurvey("FARM-2", "barns")); importFromDevice(formSurvey()) }.openFromMenu(R.id.add_entry_button)
        main.waitForForm()
        main.input("Farmer *").setText("Ada")
        // Changing the survey with unsaved input raises a dialog, and confirming it saves the
        // pending entry into farms before the form moves to barns.
        main.findViewById<TextView>(R.id.survey_edit_text).text = "barns"
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { rows(main, "farms").isNotEmpty() }
        main.input("Farmer *").setText("Obi")
        // Cleared so that a toast counted after the save can only come from it.
        ShadowToast.reset()
        main.save()
        idleUntil { rows(main, "barns").isNotEmpty() && ShadowToast.shownToastCount() > 0 }
        assertEquals("Entry saved to database successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.go_to_record_btn).isShown)
    }

    @Test
    fun appendSavesTheEntryIntoTheSurveyNamedFormName() {
        val main = signIn().apply { importFromDevice(households); importFromDevice(plots) }
        val line = """{"type":"LineString","coordinates":[[3.38,6.52],[3.39,6.53]]}"""
        // A plots row with a line geometry, whose entry dialog offers the append.
        DatabaseOpenHelper(main).writableDatabase.insert("plots", null, ContentValues().apply {
            put("feature_geometry", line); put("OWNER", "ADA"); put("status", 0)
        })
        main.openFirstEntryDialog().findViewById<View>(R.id.append_entry_btn).performClick()
        val surveys = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The list offers one survey, households, the other imported survey.
        idleUntil { surveys.childCount == 1 }
        surveys.getChildAt(0).performClick()
        main.waitForForm()
        assertEquals("households", main.findViewById<TextView>(R.id.survey_edit_text).text.toString())
        main.input("Name *").setText("Ada")
        main.pick("Has kids *", "No")
        main.save()
        idleUntil { rows(main).isNotEmpty() }
        // The new households row inherits the plots row's geometry with its own status 0, and
        // plots still holds just its one row.
        assertEquals(listOf(line, "ADA", "0"), rows(main).single().let { listOf(it["feature_geometry"], it["NAME"], it["status"]) })
        assertEquals(1, rows(main, "plots").size)
    }

    private fun MainActivity.layout(title: String) = window.decorView.after(title)!!.let {
        // Text fields and dropdowns keep their error on different layouts, so whichever one this
        // field has is returned.
        it.findViewById<TextInputLayout>(R.id.edit_text_field_layout) ?: it.findViewById(R.id.drop_down_layout)
    }

    @Test
    fun skippedFieldsShowNoErrorLetTheFormSaveAndKeepNoTicks() {
        val main = signIn().apply { importFromDevice(visits) }.openFromMenu(R.id.add_entry_button)
        main.waitForForm()
        // TV is ticked first so the skip has a choice to clear.
        main.findViewById<View>(R.id.multichoice_text_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            listView.performItemClick(null, 1, 1)
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        main.pick("Home *", "No")
        // Skipped required fields carry no error, whatever their kind: text, dropdown or location.
        assertEquals(listOf(null, null, null), listOf("Kids *", "School *", "State *").map { main.layout(it).error })
        // Answered Yes again, the choices open with no box ticked, as the skip emptied them.
        main.pick("Home *", "Yes")
        main.findViewById<View>(R.id.multichoice_text_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            val ticked = (0 until listView.adapter.count).filter { listView.adapter.getView(it, null, listView); listView.isItemChecked(it) }
            assertEquals(emptyList<Int>(), ticked)
            getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        main.pick("Home *", "No")
        main.save()
        idleUntil { rows(main, "visits").isNotEmpty() }
        // Skipped fields save as empty strings, except State, which is stored by index in an
        // INTEGER column and saves "-1". PHOTO is empty because no picture was taken.
        assertEquals(listOf("No", "", "", "", "", "-1"), rows(main, "visits").single().let { r -> listOf("HOME", "KIDS", "SCHOOL", "ASSETS", "PHOTO", "STATE").map { r[it] } })
    }

    @Test
    fun updateRestoresAStateStoredByIndexWithItsLgas() {
        val main = signIn().apply { importFromDevice(visits) }
        DatabaseOpenHelper(main).writableDatabase.insert("visits", null, ContentValues().apply {
            // STATE holds the index "1", which the form shows as ABIA, and LGA names an item from
            // ABIA's list.
            put("HOME", "Yes"); put("KIDS", "AB"); put("SCHOOL", "Public"); put("STATE", "1"); put("LGA", "ABA NORTH"); put("status", 0)
        })
        main.openFirstEntryDialog().findViewById<View>(R.id.update_entry_btn).performClick()
        main.waitForForm()
        assertEquals("ABIA", main.window.decorView.after("State *")!!.findViewById<AutoCompleteTextView>(R.id.drop_down).text.toString())
        // The restored state also refills the LGA list, so a different LGA can be picked.
        assertEquals(listOf("SELECT OPTION", "ABA NORTH", "UMUAHIA NORTH"), main.pick("LGA", "UMUAHIA NORTH"))
        main.save()
        idleUntil { rows(main, "visits").single()["LGA"] == "UMUAHIA NORTH" }
        // The state keeps its stored index rather than being replaced by its name.
        assertEquals("1", rows(main, "visits").single()["STATE"])
    }

    @Test
    fun updateOfAnEntryWithSkippedFieldsSaves() {
        val main = signIn().apply { importFromDevice(visits) }
        DatabaseOpenHelper(main).writableDatabase.insert("visits", null, ContentValues().apply {
            // These are the values a skipped save writes, with status 1, so the update must pass
            // validation exactly as saved.
            put("HOME", "No"); put("KIDS", ""); put("SCHOOL", ""); put("ASSETS", ""); put("STATE", "-1"); put("status", 1)
        })
        main.openFirstEntryDialog().findViewById<View>(R.id.update_entry_btn).performClick()
        main.waitForForm()
        main.save()
        // Read right after the save: the form holds no fields in error, skipped ones included.
        assertEquals(emptyList<String>(), AppData.Form.errorFields.map { it.field.title })
        // Status goes from 1 to 2, and the skipped values stay as stored.
        idleUntil { rows(main, "visits").single()["status"] == "2" }
        assertEquals(listOf("No", "", "", "-1"), rows(main, "visits").single().let { r -> listOf("HOME", "KIDS", "SCHOOL", "STATE").map { r[it] } })
    }
}
