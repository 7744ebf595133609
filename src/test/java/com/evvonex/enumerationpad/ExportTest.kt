/*
 * Robolectric tests that drive MainActivity's export screen end to end. Each test signs in,
 * imports a survey config and usually writes entries straight into the local database through
 * DataRepository. It then opens the export screen from the main menu, taps a button and checks
 * three things: the toast text, the rows of the survey table and what TestBackend.server recorded
 * in its JSON data. That data is one shared JsonObject, so tests that change it undo the change in
 * a finally block. Order matters: rows must exist before openExport, and the cloud dialog must be
 * open before its add or update button can be found.
 */
package com.evvonex.enumerationpad

import android.content.ContentValues
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.repositories.DataRepository
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.ExportFragment
import com.evvonex.enumerationpad.ui.fragments.MainMenuFragment
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.utils.AppData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The export screen, against the stand-in feature service and backend. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /**
     * The households.json config from the backend data, serialised back to compact text so it can
     * be imported as a device file or edited as a string first.
     */
    private val households = TestBackend.server.data.getAsJsonObject("configs").get("households.json").toString()
    /**
     * Attributes of every feature the server holds for layer 0 of the named service. The live
     * array is read on each call, so a size taken before an export can be compared with one taken
     * after.
     */
    private fun layer(name: String) = TestBackend.server.data.getAsJsonObject("layers").getAsJsonArray("arcgis/rest/services/$name/FeatureServer/0")
        .map { it.asJsonObject.getAsJsonObject("attributes") }

    /**
     * The same layer as whole feature objects, so geometry can be checked as well as attributes.
     */
    private fun features(name: String) = TestBackend.server.data.getAsJsonObject("layers").getAsJsonArray("arcgis/rest/services/$name/FeatureServer/0").map { it.asJsonObject }

    /**
     * runBlocking waits for the suspend insert to finish, so the row exists before the next step
     * runs.
     */
    private fun MainActivity.insert(values: ContentValues) = runBlocking { DataRepository.insert(DatabaseOpenHelper(this@insert), values) }

    /**
     * Adds a households row with FRAME_ID 4096, which tests use to pick their own features out of
     * the server layer. Entries start at status 0 by default; tests wait for "1" after a cloud
     * export and set 2 before an update.
     */
    private fun MainActivity.add(head: String, status: Int = 0) = runBlocking {
        DataRepository.insert(DatabaseOpenHelper(this@add), ContentValues().apply { put("FRAME_ID", 4096); put("HH_HEAD", head); put("status", status) })
    }

    /**
     * Every column of every households row in query order. Cursor.getString turns numbers into
     * text, so status is compared as "1", not 1.
     */
    private fun MainActivity.rows(): List<Map<String, String?>> = DatabaseOpenHelper(this).readableDatabase.use { db ->
        db.rawQuery("SELECT * FROM households", null).use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndex(it)) } else null }.toList()
        }
    }

    /**
     * Presses back once per loop and idles after each press, so the fragment transaction commits
     * before currentFragment is checked again.
     */
    private fun MainActivity.menu() = apply { while (currentFragment() !is MainMenuFragment) { onBackPressed(); idleUntil { true } } }

    /** Opens the export screen from the main menu, as a user does after importing. */
    private fun MainActivity.openExport(): MainActivity {
        // Returns to the main menu first, so the export button is on screen whichever fragment is
        // current.
        menu()
        findViewById<View>(R.id.export_entries_button).performClick()
        idleUntil { currentFragment() is ExportFragment }
        return this
    }

    /** Taps [button] and returns the next toast. */
    private fun MainActivity.tap(button: Int): String {
        // The count is taken before the click, so the wait below ends only on a new toast, not on
        // an older one with the same text. The add and update buttons live in the dialog that
        // export_to_cloud_button opens, so they are looked up there and not in the activity's
        // views.
        val shown = ShadowToast.shownToastCount()
        (if (button == R.id.add_features_btn || button == R.id.update_features_btn) ShadowDialog.getLatestDialog().findViewById(button)
        else findViewById<View>(button)).performClick()
        idleUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Opens the cloud export dialog, then taps the given button inside it through tap.
     */
    private fun MainActivity.cloud(button: Int): String {
        findViewById<View>(R.id.export_to_cloud_button).performClick()
        return tap(button)
    }

    @Test
    fun exportToCloudAddsNewEntriesPostsSummaryAndMarksThemExported() {
        // Both entries are inserted after the import and before the export screen opens, so the
        // screen sees them.
        val main = signIn().apply { importFromDevice(households); add("Amaka Nwosu"); add("Bayo Adeyemi") }.openExport()
        // Summary count before the export, so exactly one new summary can be checked.
        val summaries = TestBackend.server.data.getAsJsonArray("summaries").size()
        assertEquals("Entries exported successfully", main.cloud(R.id.add_features_btn))
        // Statuses change after the success toast appears, so the test waits until every row reads
        // "1".
        idleUntil { main.rows().all { it["status"] == "1" } }
        // The two most recent features with frame 4096, in the order the server stored them, which
        // must match insert order.
        val sent = layer("households").filter { it.get("FRAME_ID").asInt == 4096 }.takeLast(2)
        assertEquals(listOf("Amaka Nwosu", "Bayo Adeyemi"), sent.map { it.get("HH_HEAD").asString })
        // Each local row gets the OBJECTID the server gave its feature, row by row in the same
        // order.
        assertEquals(sent.map { it.get("OBJECTID").asString }, main.rows().map { it["ObjectId"] })
        val summary = TestBackend.server.data.getAsJsonArray("summaries").last().asJsonObject
        assertEquals(summaries + 1, TestBackend.server.data.getAsJsonArray("summaries").size())
        // Survey id, client id, and a collectionCount of 2 for the two entries sent.
        assertEquals(listOf("HH-2024", "7", "2"), listOf("tableId", "clientId", "collectionCount").map { summary.get(it).asString })
        // Nothing new is left: the code's own message, and nothing is sent again.
        assertEquals("All exportable entries have been exported", main.cloud(R.id.add_features_btn))
    }

    @Test
    fun geometriesAndNumbersReachTheFeatureServiceUnchanged() {
        // A point survey with one visible text field and two columns with ui_type none, an INTEGER
        // and a LATITUDE, to check that numbers go through untouched.
        val buildings = """{"id": "BLD-2024", "geometry_type": "point", "geometry_label": "Building", "form": {"buildings": {"pages": {"Building": {"fields": {
            "Building name": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "BLD_NAME", "required": true},
            "Captured": {"ui_type": "none", "column_type": "INTEGER", "column_name": "CAPTURED"},
            "Lat": {"ui_type": "none", "column_type": "LATITUDE", "column_name": "LAT"}}}}}}}"""
        val data = TestBackend.server.data
        // Copies the first compendium, then changes its id, tableId, tableName and datasetUrl, so
        // a roads survey gets an export URL pointing at the empty roads layer added below.
        val roads = data.getAsJsonArray("compendiums")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 3); addProperty("tableId", "RD-2024"); addProperty("tableName", "roads")
            addProperty("datasetUrl", TestBackend.server.baseUrl() + "arcgis/rest/services/roads/FeatureServer/0")
        }
        data.getAsJsonArray("compendiums").add(roads)
        data.getAsJsonObject("layers").add("arcgis/rest/services/roads/FeatureServer/0", JsonArray())
        // The finally block removes the added compendium again, so later tests see the compendium
        // list without it.
        try {
            val main = signIn().apply { importFromDevice(buildings, "buildings.json") }
            main.insert(ContentValues().apply {
                // GeoJSON orders a point as [x, y], so the checks below expect 7.4891234 as x and
                // 9.0412345 as y.
                put("feature_geometry", """{"type":"Point","coordinates":[7.4891234,9.0412345]}""")
                // CAPTURED is a 13-digit Long that would lose digits through an Int or a float.
                // LAT has seven decimals.
                put("BLD_NAME", "Wuse Market"); put("CAPTURED", 1714557600123L); put("LAT", 9.0412345); put("status", 0)
            })
            assertEquals("Entries exported successfully", main.openExport().cloud(R.id.add_features_btn))
            val building = features("buildings").last()
            assertEquals(listOf(7.4891234, 9.0412345), listOf("x", "y").map { building.getAsJsonObject("geometry").get(it).asDouble })
            assertEquals(1714557600123L, building.getAsJsonObject("attributes").get("CAPTURED").asLong)
            // A delta of 0.0 demands exact equality of the double.
            assertEquals(9.0412345, building.getAsJsonObject("attributes").get("LAT").asDouble, 0.0)

            // Back at the menu, a line survey with table roads and id RD-2024 is imported,
            // matching the compendium added above.
            main.menu().importFromDevice(formSurvey("RD-2024", "roads", "line"), "roads.json")
            main.insert(ContentValues().apply { put("feature_geometry", """{"type":"LineString","coordinates":[[3.4,6.5],[3.41,6.51]]}"""); put("FARMER", "Road 1"); put("status", 0) })
            assertEquals("Entries exported successfully", main.openExport().cloud(R.id.add_features_btn))
            // A LineString's coordinate list arrives as paths, wrapped in one more array. For
            // example, [[3.4,6.5],[3.41,6.51]] becomes [[[3.4,6.5],[3.41,6.51]]].
            assertEquals(JsonParser.parseString("[[[3.4,6.5],[3.41,6.51]]]"), features("roads").single().getAsJsonObject("geometry").get("paths"))
        } finally {
            data.getAsJsonArray("compendiums").remove(roads)
        }
    }

    @Test
    fun failedTokenRequestShowsTheServersReason() {
        val client = TestBackend.server.data.getAsJsonArray("clients")[0].asJsonObject
        val main = signIn().apply { importFromDevice(households); add("Femi Ade") }.openExport()
        // Zeroes the time of the last token before the secret changes. The test relies on the
        // export then asking the server for a token with the old secret.
        Cloud.timeTokenWasLastGenerated = 0
        client.addProperty("esriSecret", "rotated-secret") // changed on the backend after sign-in
        try {
            val shown = ShadowToast.shownToastCount()
            main.cloud(R.id.add_features_btn)
            // cloud() already returns after the first new toast, so this waits for a second one;
            // the assertion below looks among all shown toasts.
            idleUntil { ShadowToast.shownToastCount() > shown + 1 }
        } finally {
            // Puts the client's secret back even if the wait throws, since the client record is
            // shared with other tests.
            client.addProperty("esriSecret", "standin-esri-secret")
        }
        // The server's error body for a bad client secret, expected word for word as a toast.
        assertTrue(ShadowToast.showedToast("""{"error":{"code":400,"error":"invalid_client","error_description":"Invalid client_id or client_secret","message":"Invalid client_id or client_secret","details":[]}}"""))
    }

    @Test
    fun updateInCloudSendsEditedEntries() {
        val main = signIn().apply { importFromDevice(households); add("Chika Eze") }.openExport()
        main.cloud(R.id.add_features_btn)
        // Waits for the single row to be marked exported, so it carries the server's ObjectId.
        idleUntil { main.rows()[0]["status"] == "1" }
        val objectId = main.rows()[0]["ObjectId"]
        // The row with _id 1 is the only one. It gets a new head and status 2 in one update, so
        // the update button has an edited entry to send.
        DataRepository.update(DatabaseOpenHelper(main), 1, ContentValues().apply { put("HH_HEAD", "Chika Okeke"); put("status", 2) })
        assertEquals("Entries updated successfully", main.cloud(R.id.update_features_btn))
        // Exactly one server feature may carry that OBJECTID, so the edit must replace the feature
        // rather than add a copy.
        assertEquals("Chika Okeke", layer("households").single { it.get("OBJECTID").asString == objectId }.get("HH_HEAD").asString)
    }

    @Test
    fun csvAndGeoJsonFilesAreWrittenUnderExternalFiles() {
        val main = signIn().apply { importFromDevice(households) }.openExport()
        // With no entries yet, the GeoJSON button reports the empty survey and writes no file.
        assertEquals("Survey does not contain any entries", main.tap(R.id.export_to_geojson_button))
        main.add("Dayo Ojo")
        // The app's external files root; the toasts name the full path below it.
        val dir = main.getExternalFilesDir(null)
        assertEquals("Saved to $dir/households.csv", main.tap(R.id.export_to_csv_button))
        val csv = File(dir, "households.csv").readLines()
        // Six fixed columns come first, then the survey's own columns.
        assertEquals("ID,LONGITUDE,LATITUDE,USER_LONG,USER_LAT,USER_DISTANCE,FRAME_ID,HH_HEAD,MEMBERS", csv[0])
        // The id, coordinates and user location values are unquoted; survey values are quoted, so
        // FRAME_ID appears as "4096".
        assertTrue(csv[1], csv[1].startsWith("1,0.0,0.0,null,null,null,\"4096\",\"Dayo Ojo\""))
        // Header and row have the same number of fields; a plain comma split holds only while no
        // value contains a comma.
        assertEquals(csv[0].split(",").size, csv[1].split(",").size)
        assertEquals("Saved to $dir/households.geojson", main.tap(R.id.export_to_geojson_button))
        assertTrue(File(dir, "households.geojson").readText().contains("\"HH_HEAD\":\"Dayo Ojo\""))
    }

    @Test
    fun csvDoublesAQuoteInsideAValue() {
        val main = signIn().apply { importFromDevice(households); add("Dayo \"DJ\" Ojo") }.openExport()
        main.tap(R.id.export_to_csv_button)
        // The inner quotes are doubled and the whole value is quoted. MEMBERS was never set and is
        // written as the quoted text null.
        assertEquals("1,0.0,0.0,null,null,null,\"4096\",\"Dayo \"\"DJ\"\" Ojo\",\"null\"",
            File(main.getExternalFilesDir(null), "households.csv").readLines()[1])
    }

    @Test
    fun aTargetFileThatCannotBeOpenedShowsAnError() {
        val main = signIn().apply { importFromDevice(households); add("Gbenga Ade") }.openExport()
        // Directories created at both target paths make opening them as files fail.
        File(main.getExternalFilesDir(null), "households.csv").mkdirs()
        File(main.getExternalFilesDir(null), "households.geojson").mkdirs()
        assertEquals("An error occurred while exporting file to CSV", main.tap(R.id.export_to_csv_button))
        // The GeoJSON button shows the same CSV message on failure.
        assertEquals("An error occurred while exporting file to CSV", main.tap(R.id.export_to_geojson_button))
    }

    @Test
    fun exportMarksEntriesOfASurveyWithItsOwnObjectIdField() {
        // Text replacement prepends an OBJECTID INTEGER field to the form's fields. It matches
        // only because toString writes JSON without spaces.
        val withObjectId = households.replace("\"fields\":{", "\"fields\":{\"Object ID\":{\"ui_type\":\"text_field\",\"column_type\":\"INTEGER\",\"column_name\":\"OBJECTID\"},")
        val main = signIn().apply { importFromDevice(withObjectId); add("Halima Sani") }.openExport()
        assertEquals("Entries exported successfully", main.cloud(R.id.add_features_btn))
        idleUntil { main.rows()[0]["status"] == "1" }
        // The OBJECTID the server assigned is written into the survey's own OBJECTID column.
        assertEquals(layer("households").last().get("OBJECTID").asString, main.rows()[0]["OBJECTID"])
    }

    @Test
    fun alternativeExportUploadsCsvAndAddsOneRecord() {
        // server.files maps uploaded file names to their bytes.
        val server = TestBackend.server
        val main = signIn().apply { importFromDevice(households); add("Efe Okoro") }.openExport()
        // Record count before the export, to check that a single record is added, not one per
        // entry.
        val before = layer("ALT_TABLE").size
        assertEquals("Entries exported successfully", main.tap(R.id.alternative_export_to_cloud_button))
        val record: JsonObject = layer("ALT_TABLE").last()
        assertEquals(before + 1, layer("ALT_TABLE").size)
        // Every record field is expected to hold a fixed value; FRAME_ID is 1024 here, not the
        // entry's 4096.
        assertEquals(listOf("1024", "households", "FC01", "31"), listOf("FRAME_ID", "FILE_NAME", "LGA_CODE", "COLLECTOR_ID").map { record.get(it).asString })
        val url = record.get("DATA_URL").asString
        assertTrue(url, url.startsWith("https:"))
        // The uploaded bytes must equal the CSV written locally; the file is looked up by the last
        // path segment of DATA_URL.
        assertEquals(File(main.getExternalFilesDir(null), "households.csv").readText(), String(server.files[url.substringAfterLast("/")]!!))
    }

    @Test
    fun cloudExportNeedsAnOnlineSurveyWithCompendiumAndSyncedImages() {
        val main = signIn().apply { importFromDevice(formSurvey()) }.openExport()
        // formSurvey() has no compendium on the backend, so no export URL is found.
        assertEquals("Couldn't find export url for survey", main.cloud(R.id.add_features_btn))
        // A value that is a device file path is enough to trigger the unsynced-images message
        // below.
        runBlocking { DataRepository.insert(DatabaseOpenHelper(main), ContentValues().apply { put("FARMER", "/storage/emulated/0/f.jpg"); put("status", 0) }) }
        // This check runs on export_to_cloud_button itself, before any dialog opens.
        assertEquals("There are images for this survey that have not been synced", main.tap(R.id.export_to_cloud_button))
        // The gardens survey, imported from the menu, becomes current before the export screen
        // opens again.
        main.menu().importFromDevice(formSurvey("", "gardens"), "gardens.json")
        assertEquals("This is an offline survey and cannot be exported to the cloud.", main.openExport().tap(R.id.export_to_cloud_button))
    }

    @Test
    fun exportScreenRestoredInANewProcessWithNoUserShowsAndAsksForSignIn() {
        // A separate activity is built from a signed-in activity's intent, so its state can be
        // saved and handed to a new one.
        val first = Robolectric.buildActivity(MainActivity::class.java, signIn().apply { importFromDevice(households) }.intent).setup()
        first.get().openExport()
        val state = Bundle().also { first.saveInstanceState(it) }
        // A new process gets the survey back from the preferences, but no signed-in user.
        AppData.currentUser = null
        // setup(state) recreates the activity with the saved bundle, which brings the export
        // screen back.
        val again = Robolectric.buildActivity(MainActivity::class.java, first.intent).setup(state).get()
        idleUntil { again.currentFragment() is ExportFragment }
        // The cloud button refuses when no user is signed in.
        assertEquals("You need to be authenticated before exporting entries", again.tap(R.id.export_to_cloud_button))
    }

    @Test
    fun surveyDropDownSwitchesTheCurrentSurvey() {
        // farms is imported last, so it is the current survey when the screen opens.
        val main = signIn().apply { importFromDevice(households); importFromDevice(formSurvey(), "farms.json") }.openExport()
        // The screen is kept so the wait can tell a newly created export fragment from this one.
        val screen = main.currentFragment()
        // Setting the drop-down text switches the survey and replaces the export screen with a new
        // ExportFragment.
        main.findViewById<TextView>(R.id.survey_edit_text).text = "households"
        // The new screen must be resumed, not just attached, before its views are read.
        idleUntil { main.currentFragment().let { it is ExportFragment && it !== screen && it.isResumed } }
        assertEquals("households", AppData.currentSurvey!!.tableName)
        assertEquals("households", main.findViewById<TextView>(R.id.survey_edit_text).text.toString())
    }
}
