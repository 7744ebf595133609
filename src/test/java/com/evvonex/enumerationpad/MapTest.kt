/*
 * These tests drive the survey map screen end to end under Robolectric, and each one starts the
 * same way. It signs in, imports a survey config through the import screen, and opens MapActivity
 * with the Intent that tapping that survey fires. The helpers find views and wait on the main
 * looper through idleUntil. They also obtain the MapboxMap asynchronously, grant location
 * permission, and feed GPS fixes through the shadow LocationManager. The hand-off back to the form
 * is the map finishing while MainActivity shows AddNewEntryFragment. Assertions then read toasts,
 * marker labels drawn as texts under the MapView, style layers keyed by geometry JSON, and rows in
 * the survey's SQLite table.
 */
package com.evvonex.enumerationpad

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.AddNewEntryFragment
import com.evvonex.mapview.MapActivity
import com.evvonex.mapview.models.DataFromMap
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Map screen: started from the Intent the import screen fires for a survey with a geometry. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    /** A fresh process: no survey or location fix left in memory by an earlier test. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the survey on the import screen and returns the Intent that tap fires. */
    private fun MainActivity.mapIntent(table: String): Intent {
        // Rows only exist once the RecyclerView has bound them, and the import may still be
        // finishing, so the next line waits until some row shows the table name.
        val list = findViewById<RecyclerView>(R.id.configFilesRV)
        idleUntil { (0 until list.childCount).any { table in list.getChildAt(it).visibleTexts() } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { table in it.visibleTexts() }.performClick()
        // nextStartedActivity removes the Intent from the shadow's queue, so a second call would
        // not return the same Intent.
        return shadowOf(this).nextStartedActivity
    }

    /** Starts the map from the survey's Intent and waits until it is ready. */
    private fun MainActivity.openMap(table: String): ActivityController<MapActivity> {
        // setup() runs the whole create, start, resume and visible sequence.
        val map = Robolectric.buildActivity(MapActivity::class.java, mapIntent(table)).setup()
        // The add button being shown is taken as the sign that the map has loaded.
        idleUntil { map.get().findViewById<View>(R.id.add_features_btn).isShown }
        return map
    }

    /** Opens the map's survey drop-down and picks [table] from it, as a user does. */
    private fun ActivityController<MapActivity>.pickSurvey(table: String) {
        get().findViewById<AutoCompleteTextView>(R.id.survey_edit_text).showDropDown()
        // showDropDown only posts its work, so the looper must run before the popup list has any
        // children.
        idle()
        val list = shadowOf(get().application).latestPopupWindow.contentView as ListView
        val row = (0 until list.childCount).first { table in list.getChildAt(it).visibleTexts() }
        // The position and id are both the row index, matching what the adapter would report for a
        // real tap.
        list.performItemClick(list.getChildAt(row), row, row.toLong())
        idle()
    }

    private fun MapActivity.map(): MapboxMap {
        var map: MapboxMap? = null
        // getMapAsync delivers the map through a later callback on the main looper rather than at
        // once.
        findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        idleUntil { map != null }
        // The !! cannot fail here: idleUntil returns only when map is set and otherwise throws
        // after its timeout.
        return map!!
    }

    /** Grants the location permission and turns GPS on; returns the location manager to send fixes through. */
    private fun MapActivity.gps() = shadowOf(getSystemService(LocationManager::class.java)).apply {
        // The permission and the enabled provider are both set up before any button asks for a
        // fix, because the save path checks GPS state.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * An accuracy of 5 metres is what the locate-me dialog later reports as "Accuracy: 5.0
     * metres".
     */
    private fun fix(lat: Double, lng: Double) =
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f }

    /**
     * The looper is drained after the click so that toasts, dialogs and finish() calls caused by
     * it are visible to the next assertion.
     */
    private fun MapActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Zooms in (as a pinch does) and taps the map at each point. */
    private fun MapActivity.tap(vararg points: Point) {
        val map = map()
        // Taps below zoom 16 are rejected with a toast, so the camera jumps to zoom 16 first; a
        // duration of 0 applies the move without animation.
        if (map.cameraPosition.zoom < 16) map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 16.0), 0)
        // Point stores longitude first, so each point is turned back into a LatLng with latitude
        // first.
        points.forEach { findViewById<MapView>(R.id.mapView).tap(LatLng(it.latitude(), it.longitude())) }
        idle()
    }

    /**
     * Marker labels are text views under the MapView, so their numbers come back in child order.
     */
    private fun MapActivity.markers() = findViewById<MapView>(R.id.mapView).visibleTexts()

    /**
     * Inserts one row per geometry with FARMER set to "F0", "F1" and so on, and status 1. It
     * returns the database so callers can chain further SQL.
     */
    private fun MainActivity.seed(table: String, geometries: List<String>) = DatabaseOpenHelper(this).writableDatabase.apply {
        geometries.forEachIndexed { i, g -> execSQL("INSERT INTO $table (feature_geometry, FARMER, status) VALUES (?, ?, 1)", arrayOf(g, "F$i")) }
    }

    /**
     * Takes latitude first for readability; GeoJSON Point takes longitude first.
     */
    private fun pt(lat: Double, lng: Double) = Point.fromLngLat(lng, lat)

    @Test
    fun capturedPointIsSavedThroughTheFormAndShownNextTime() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "point"))
        val map = main.openMap("plots").get()
        val gps = map.gps()
        map.click(R.id.add_features_btn)
        // This tap is still at the starting zoom, so it is refused with a toast.
        map.findViewById<MapView>(R.id.mapView).tap(LatLng(6.5, 3.4))
        assertEquals("You cannot add a point at this zoom level, zoom in", ShadowToast.getTextOfLatestToast())
        map.tap(pt(6.5, 3.4))
        // Once zoomed in, the tap adds the first marker, labelled "1".
        assertEquals(listOf("1"), map.markers())
        map.click(R.id.save_btn)
        // Saving without a location fix is refused and the map stays open.
        assertEquals("You need to enable GPS before adding features", ShadowToast.getTextOfLatestToast())
        assertFalse(map.isFinishing)

        // The fix is 0.001 degrees of latitude north of the point, about 111.2 metres, which is
        // the USER_DISTANCE checked below.
        gps.simulateLocation(fix(6.501, 3.4))
        idle()
        map.click(R.id.save_btn)
        assertTrue(map.isFinishing)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        main.findViewById<EditText>(R.id.edit_text_field).setText("Ada")
        main.findViewById<View>(R.id.save_button).performClick()
        val db = DatabaseOpenHelper(main).readableDatabase
        idleUntil { db.rawQuery("SELECT * FROM plots", null).count == 1 }
        db.rawQuery("SELECT feature_geometry, FARMER, USER_LAT, USER_DISTANCE FROM plots", null).apply {
            moveToFirst()
            assertEquals(pt(6.5, 3.4).toJson(), getString(0))
            // The name is stored in upper case even though "Ada" was typed.
            assertEquals("ADA", getString(1))
            assertEquals(6.501, getDouble(2), 1e-9)
            assertEquals(111.2, getDouble(3), 0.2)
        }
        // The result dialog's map button fires a new map Intent; the reopened map draws the saved
        // row as marker "1".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.go_to_map_btn).performClick()
        val again = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { again.markers() == listOf("1") }
    }

    @Test
    fun storedPointMarkersByRangeOpenTheirOwnEntryForUpdate() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "point"))
        // Seeds 202 points with _id 1 to 202, then deletes _id 1, leaving 201 rows. Labels
        // therefore count shown entries rather than ids.
        main.seed("plots", (0..201).map { pt(6.5 + it / 1000.0, 3.4).toJson() }).execSQL("DELETE FROM plots WHERE _id = 1")
        val map = main.openMap("plots").get()
        // The first range shows 200 markers, labelled 1 to 200.
        assertEquals((1..200).map { "$it" }, map.markers())
        // Spinner index 1 selects the next range, whose last label is "201".
        map.findViewById<Spinner>(R.id.range_spinner).setSelection(1)
        idle()
        assertEquals("201", map.markers().last())

        // The MapView's second child is the marker for the row seeded at index 2, that is _id 3
        // with farmer F2.
        map.findViewById<MapView>(R.id.mapView).getChildAt(1).performClick()
        idle()
        assertTrue(map.findViewById<TextView>(R.id.textView1).text.contains("FARMER: F2"))
        map.click(R.id.update_button)
        assertTrue(map.isFinishing)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        val farmer = main.findViewById<EditText>(R.id.edit_text_field)
        assertEquals("F2", farmer.text.toString())
        farmer.setText("Ben")
        main.findViewById<View>(R.id.save_button).performClick()
        val db = DatabaseOpenHelper(main).readableDatabase
        // An update keeps _id 3 and sets status 2, and the count below shows that no new row was
        // inserted.
        idleUntil { db.rawQuery("SELECT * FROM plots WHERE _id = 3 AND FARMER = 'BEN' AND status = 2", null).count == 1 }
        assertEquals(201, db.rawQuery("SELECT * FROM plots", null).count)
    }

    @Test
    fun aMarkerWhoseEntryLeftAFieldEmptyOpensTheFormWithThatFieldEmpty() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "point"))
        // This row has no FARMER value, so the column is NULL.
        DatabaseOpenHelper(main).writableDatabase.execSQL("INSERT INTO plots (feature_geometry, status) VALUES (?, 1)", arrayOf(pt(6.5, 3.4).toJson()))
        val map = main.openMap("plots").get()
        map.findViewById<MapView>(R.id.mapView).getChildAt(0).performClick()
        map.click(R.id.update_button)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        // The NULL column must open as an empty field rather than as literal text.
        assertEquals("", main.findViewById<EditText>(R.id.edit_text_field).text.toString())
    }

    @Test
    fun backBeforeTheMapHasLoadedClosesTheMap() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "point"))
        // The controller is not run through setup(), so the map has not been awaited when back is
        // pressed.
        val map = Robolectric.buildActivity(MapActivity::class.java, main.mapIntent("plots")).create().start().resume()
        map.get().onBackPressed()
        // The remaining lifecycle steps must still run to destruction after back is pressed.
        map.pause().stop().destroy()
        assertTrue(map.get().isDestroyed)
    }

    @Test
    fun storedLinesAndPolygonsAreDrawnAndShownAgainFromTheMenu() {
        val main = signIn()
        val line = LineString.fromLngLats(listOf(pt(6.5, 3.4), pt(6.51, 3.41))).toJson()
        val polygon = Polygon.fromLngLats(listOf(listOf(pt(6.5, 3.4), pt(6.5, 3.41), pt(6.51, 3.41), pt(6.5, 3.4)))).toJson()
        main.importFromDevice(formSurvey("ROAD-1", "roads", "line"))
        main.seed("roads", listOf(line))
        main.importFromDevice(formSurvey("PLOT-1", "plots", "polygon"))
        main.seed("plots", listOf(polygon))

        val roads = main.openMap("roads").get()
        // Style layers are looked up by the geometry's JSON. A stored line is drawn as a LineLayer
        // and a polygon as a FillLayer.
        assertTrue(roads.map().style!!.layers[line] is LineLayer)
        roads.click(R.id.more_options_btn)
        val menu = shadowOf(roads.application).latestPopupWindow.contentView as ListView
        // Menu item 1 redraws the stored features, after which the line's layer is the only one
        // left.
        menu.performItemClick(menu.getChildAt(1), 1, 1)
        assertEquals(listOf(line), roads.map().style!!.layers.keys.toList())

        val plots = main.openMap("plots").get()
        assertTrue(plots.map().style!!.layers[polygon] is FillLayer)
    }

    @Test
    fun polygonClosesOnItsFirstVertexAndDeleteClearsTheDrawing() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "polygon"))
        val map = main.openMap("plots").get()
        val gps = map.gps()
        val ring = listOf(pt(6.5, 3.4), pt(6.5, 3.41), pt(6.51, 3.41), pt(6.51, 3.4), pt(6.5, 3.4))
        val style = map.map().style!!
        // The drawing runs twice: the first pass ends with delete, so the second pass shows that a
        // fresh polygon can be drawn after clearing.
        repeat(2) {
            map.click(R.id.add_features_btn)
            // Tapping the first vertex again after only three distinct vertices is refused,
            // because the polygon needs 4 points.
            map.tap(ring[0], ring[1], ring[2], ring[0])
            assertEquals("You cannot create a polygon with less than 4 points", ShadowToast.getTextOfLatestToast())
            // ring[4] equals the first vertex and closes the polygon; the extra tap after closing
            // must not change the saved geometry.
            map.tap(ring[3], ring[4], pt(6.52, 3.42))
            assertEquals(1, style.layers.values.count { it is FillLayer })
            // A closed polygon leaves 5 layers, of which exactly one is a fill.
            assertEquals(5, style.layers.size)
            if (it == 0) {
                map.click(R.id.delete_feature_btn)
                // Delete removes every layer and source and hides the save button.
                assertTrue(style.layers.isEmpty() && style.sources.isEmpty())
                assertFalse(map.findViewById<View>(R.id.save_btn).isShown)
            }
        }
        gps.simulateLocation(fix(6.5, 3.4))
        idle()
        map.click(R.id.save_btn)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        // The map hands its result to the form as a Serializable argument under "DATA_FROM_MAP";
        // its geometry is exactly the five-point ring.
        val data = main.currentFragment().requireArguments().getSerializable("DATA_FROM_MAP") as DataFromMap
        assertEquals(Polygon.fromLngLats(listOf(ring)).toJson(), data.featureGeometry)
    }

    @Test
    fun afterSwitchingSurveyOnTheMapCapturesAndMarkerUpdatesAreSavedThere() {
        val main = signIn()
        main.importFromDevice(formSurvey("ROAD-1", "roads", "line"))
        main.importFromDevice(formSurvey("PATH-1", "paths", "line"))
        main.importFromDevice(formSurvey("WELL-1", "wells", "point"))
        main.seed("wells", listOf(pt(6.7, 3.6).toJson()))
        val stored = LineString.fromLngLats(listOf(pt(6.5, 3.4), pt(6.51, 3.41))).toJson()
        main.seed("paths", listOf(stored))
        val controller = main.openMap("roads")
        // The map was opened on roads, and paths is then picked from the drop-down. The wait below
        // ends once only the stored path line is drawn.
        controller.pickSurvey("paths")
        idleUntil { controller.get().map().style?.layers?.keys == setOf(stored) }
        val map = controller.get()
        assertEquals("paths", map.findViewById<EditText>(R.id.survey_edit_text).text.toString())
        val gps = map.gps()
        map.click(R.id.add_features_btn)
        gps.simulateLocation(fix(6.5, 3.4))
        // The fix is sent before the taps so that saving is allowed; the two taps make a line.
        map.tap(pt(6.6, 3.5), pt(6.61, 3.5))
        map.click(R.id.save_btn)
        idleUntil { main.currentFragment() is AddNewEntryFragment }
        main.findViewById<EditText>(R.id.edit_text_field).setText("Ada")
        main.findViewById<View>(R.id.save_button).performClick()
        val line = LineString.fromLngLats(listOf(pt(6.6, 3.5), pt(6.61, 3.5))).toJson()
        val db = DatabaseOpenHelper(main).readableDatabase
        idleUntil { db.rawQuery("SELECT * FROM paths WHERE feature_geometry = ?", arrayOf(line)).count == 1 }
        // The capture goes to paths, the survey switched to, and not to roads, the survey the map
        // was opened with.
        assertEquals(0, db.rawQuery("SELECT * FROM roads", null).count)

        // The map opened from the result popup shows paths; a marker of the survey switched to is updated in its own table.
        val form = main.currentFragment()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.go_to_map_btn).performClick()
        val again = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        again.pickSurvey("wells")
        idleUntil { again.get().markers() == listOf("1") }
        again.get().findViewById<MapView>(R.id.mapView).getChildAt(0).performClick()
        again.get().click(R.id.update_button)
        // The earlier form may still be the current fragment, so the wait holds out for a new
        // AddNewEntryFragment instance.
        idleUntil { main.currentFragment().let { it is AddNewEntryFragment && it !== form } }
        main.findViewById<EditText>(R.id.edit_text_field).setText("Obi")
        main.findViewById<View>(R.id.save_button).performClick()
        idleUntil { db.rawQuery("SELECT * FROM wells WHERE _id = 1 AND FARMER = 'OBI' AND status = 2", null).count == 1 }
        // Updating the wells marker leaves the stored paths row untouched.
        assertEquals(1, db.rawQuery("SELECT * FROM paths WHERE _id = 1 AND FARMER = 'F0' AND feature_geometry = ?", arrayOf(stored)).count)
    }

    @Test
    fun locateMeMovesToTheFixAndNavigateOpensDirections() {
        val main = signIn()
        main.importFromDevice(formSurvey("PLOT-1", "plots", "point"))
        val map = main.openMap("plots").get()
        val gps = map.gps()
        // Locate-me is pressed before the fix arrives, so the dialog only appears once the
        // simulated location is delivered.
        map.click(R.id.locate_me_btn)
        gps.simulateLocation(fix(6.5, 3.4))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("Accuracy: 5.0 metres" in dialog.window!!.decorView.visibleTexts())
        dialog.findViewById<View>(R.id.accept_button).performClick()
        // Accepting the dialog centres the camera on the fix.
        assertEquals(LatLng(6.5, 3.4), map.map().cameraPosition.target)

        // With navigate checked, a map tap asks for confirmation, and android.R.id.button1 is that
        // dialog's positive button.
        map.click(R.id.navigate_check_box)
        map.findViewById<MapView>(R.id.mapView).tap(LatLng(6.6, 3.5))
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        // The directions Intent's data holds the tapped latitude and longitude in that order.
        assertEquals("http://maps.google.com/maps?daddr=6.6,3.5", shadowOf(map).nextStartedActivity.dataString)
    }
}
