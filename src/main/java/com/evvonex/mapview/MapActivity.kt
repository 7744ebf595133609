package com.evvonex.mapview

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.heapanalytics.android.internal.HeapInternal
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.BitmapUtils
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.evvonex.mapview.databinding.ActivityMapBinding
import com.evvonex.mapview.databinding.BottomSheetBinding
import com.evvonex.mapview.databinding.GetLocationPopupBinding
import com.evvonex.mapview.databinding.NumberedMarkerLayoutBinding
import com.evvonex.mapview.models.DataFromMap
import com.evvonex.mapview.repositories.DataRepository
import com.evvonex.mapview.utils.MapData
import java.util.HashMap

class MapActivity : AppCompatActivity() {

    private lateinit var locationManager: LocationManager
    private lateinit var locationListener: LocationListener
    private lateinit var mapboxMap: MapboxMap
    private lateinit var mapStyle: Style
    private lateinit var mapView: MapView
    private lateinit var markerViewManager: MarkerViewManager
    private lateinit var symbolManager: SymbolManager
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var locateMeDialog: Dialog

    // Binding
    lateinit var mBinding: ActivityMapBinding
    private var locateMeDialogBinding: GetLocationPopupBinding? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var mBottomSheetBinding: BottomSheetBinding


    private var featureGeoJSON = ""
    private val lines = mutableListOf<Point>()
    private val polyGonLines = mutableListOf<MutableList<Point>>()
    private var pointMarkerView: MarkerView? = null
    private var point: Point? = null
    private var totalNumberOfEntriesToPlot = 0
    private lateinit var mapClickListenerForPickingGeometry: MapboxMap.OnMapClickListener
    private lateinit var mapClickListenerForNavigation: MapboxMap.OnMapClickListener

    // configuration variables
    var geometryType: String? = null
    var geometryLabel: String? = null
    var featureGeometries = mutableListOf<String>()
    var featureIds = mutableListOf<Int>()
    var entryToBeShown: HashMap<String, Any>? = null
    var configFiles: HashMap<String, String>? = null
    var currentConfigFileTable: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        HeapInternal.autoInit(this)

        // check if a single entry should be shown
        if (intent.extras?.getSerializable("entry") != null)
            entryToBeShown = intent.extras?.getSerializable("entry") as HashMap<String, Any>

        // get geometry type, geometry label and current config table from intent
        geometryType = intent.extras?.getString("GEOMETRY_TYPE", "")
        // getString with a default returns "" when a key is missing, so these values are null only
        // when the intent has no extras at all.
        geometryLabel = intent.extras?.getString("GEOMETRY_LABEL", "")
        currentConfigFileTable = intent.extras?.getString("CURRENT_CONFIG_FILE_TABLE", "")

        // get config files
        if (entryToBeShown == null)
            // Config files are read only outside single-entry mode. The cast assumes the extra is
            // a HashMap of String to String.
            configFiles = intent.extras?.getSerializable("CONFIG_FILES") as HashMap<String, String>

        // check is geometry type or label is null
        if (geometryType == null || geometryLabel == null) {
            showToast("No geometry type or label specified in config file")
            finish()
        }

        super.onCreate(savedInstanceState)
        // Mapbox must be initialised before the layout containing the MapView is inflated.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))

        // this view above uses data binding for it's ui elements
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map)

        // init the bottom sheet
        // add the callback for expanding or collapsing the bottom sheet
        // add a listener for when the bottom sheet is dragged
        mBottomSheetBinding = mBinding.mapBottomSheet
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetBinding.root)
        mBottomSheetBinding.bottomSheetTop.setOnClickListener {
            if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        mBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the arrow turns 0
                // to 180 degrees. Halfway, 0.5 gives 90.
                mBottomSheetBinding.bottomSheetArrowUp.rotation = slideOffset * 180
            }
        })

        // setup data binding
        mBinding.apply {
            save = false
            addOrDelete = ""
            this.geometryLabel = this@MapActivity.geometryLabel
        }
        // init the mapView
        mapView = mBinding.mapView
        mapView.onCreate(savedInstanceState)

        // The survey search is hidden in single-entry mode, since nothing new can be added there.
        if (entryToBeShown != null) {
            mBinding.searchDropDownLayout.visibility = View.GONE
        }

        // if there are configFiles, setup the drop down in the search view
        if (configFiles != null) setupConfigFileDropDown()

        // register the activity result launcher
        // if the user grants the needed permission a dialog is shown to get the users location
        // else the user is shown a toast message
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                showLocationAlertDialog()
            } else {
                showToast("Location permission is needed to get your location")
            }
        }

        // init the location manager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // add a location listener that listens to changes in user location
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // if the dialog is shown, the data binding with it gets updated
                locateMeDialogBinding?.location = location
                // update the last known location
                MapData.lastKnownLocation = location
                println(location)
            }

            override fun onProviderDisabled(provider: String) {
                // Updates stop when GPS is turned off. They restart only through
                // requestLocationUpdates on a later button press.
                locationManager.removeUpdates(locationListener)
                showToast("Your GPS is disabled")
            }

            override fun onProviderEnabled(provider: String) {}
        }

        // add click listeners for depending on the type of layer
        mapClickListenerForPickingGeometry = MapboxMap.OnMapClickListener { point ->

            when (geometryType) {
                "polygon" -> {
                    // Picking requires a zoom strictly above 13. At exactly 13 the tap is refused.
                    if (mapboxMap.cameraPosition.zoom > 13) {
                        addPolygon(point)
                        mBinding.save = true
                    } else
                        showToast("You cannot add a polygon at this zoom level, zoom in")
                }

                "line" -> {
                    if (mapboxMap.cameraPosition.zoom > 13) {
                        addLine(point)
                        mBinding.save = true
                    } else
                        showToast("You cannot add a line at this zoom level, zoom in")
                }

                "point" -> {
                    if (mapboxMap.cameraPosition.zoom > 13) {
                        // New points are numbered after the stored entries. With 42 entries from
                        // getAllEntriesFromDB the new marker shows 43.
                        addPoint(point, totalNumberOfEntriesToPlot + 1)
                        mBinding.save = true
                    } else
                        showToast("You cannot add a point at this zoom level, zoom in")
                }
            }

            // Returning false leaves the click unconsumed, so the navigation listener also
            // receives it when both are registered.
            false
        }

        mapClickListenerForNavigation = MapboxMap.OnMapClickListener { point ->

            if (mBinding.navigateCheckBox.isChecked) {
                addPointWithoutCustomMarker(point, "#navigation")
                showNavigationDialog(point)
            }

            false
        }

        // Stored geometries are loaded before the map callback, which decides from this list
        // whether to plot them and show the range spinner.
        if (entryToBeShown == null)
            featureGeometries = getAllEntriesFromDB().toMutableList()

        // when the map is ready
        // create a symbol manger for plotting points
        // if there are entries, add a spinner to select which entries to plot
        mapView.getMapAsync { map ->
            mapboxMap = map

            val lastLocation = MapData.lastKnownLocation

            // With a known location the camera uses the default zoom 16 over 7000 ms. Otherwise it
            // goes to the default target at zoom 5 over 1000 ms.
            if (lastLocation != null) {
                moveCamera(
                    LatLng(
                        lastLocation.latitude,
                        lastLocation.longitude
                    )
                )
            } else
                moveCamera(zoom = 5.0, duration = 1000)
            // load a style layer on it plus add the need images to it
            mapboxMap.setStyle(
                Style.Builder().fromUri(getString(R.string.base_map_url))
            ) { style ->
                mapStyle = style
                // init the marker view manager
                markerViewManager = MarkerViewManager(mapView,mapboxMap)
                // draw the icons to be used for plotting points and add it to the style
                val circleDraw = ResourcesCompat.getDrawable(resources, R.drawable.ic_circle, null)
                val crossDraw =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
                val locationDraw =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_location, null)
                val navigationDraw =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_navigation, null)

                circleDraw?.setTint(Color.parseColor("#E55E5E"))
                crossDraw?.setTint(Color.parseColor("#E55E5E"))

                val circleBitmap = circleDraw?.let {
                    BitmapUtils.getBitmapFromDrawable(it)
                }
                val crossBitmap = crossDraw?.let {
                    BitmapUtils.getBitmapFromDrawable(it)
                }
                val locationBitmap = locationDraw?.let {
                    BitmapUtils.getBitmapFromDrawable(it)
                }
                val navigationBitmap = navigationDraw?.let {
                    BitmapUtils.getBitmapFromDrawable(it)
                }

                // only add the images to the style if all bitmaps were created
                if (circleBitmap != null && crossBitmap != null && locationBitmap != null && navigationBitmap != null) {
                    style.addImage(
                        "#circle",
                        circleBitmap
                    )
                    style.addImage(
                        "#close",
                        crossBitmap
                    )
                    style.addImage(
                        "#location",
                        locationBitmap
                    )
                    style.addImage(
                        "#navigation",
                        navigationBitmap
                    )
                }

                // init the symbol manager
                symbolManager = SymbolManager(mapView, mapboxMap, style)

                // add a listener to the symbols
                symbolManager.addClickListener(OnSymbolClickListener { symbol ->

                    // if the symbol icon image is #close, then the polygon needs to be closed;
                    // the tap is then consumed, so the picking listener adds no vertex for it
                    if (symbol.iconImage == "#close")
                        addPolygon(symbol.latLng)

                    symbol.iconImage == "#close"
                })

                // if there is an entry to be shown
                // update the geometryLabel label and show the entry in the bottom sheet
                // the "floatingActionButton" used for adding features is hidden because we only
                // need to see data, not add anything
                // if there is no entry to be shown but there are previous entries,
                // the previous entries are shown
                // the bottom sheet is hidden
                if (entryToBeShown != null) {
                    // Viewing a single entry is read-only, so the add button is hidden.
                    mBinding.addFeaturesBtn.visibility = View.GONE

                    mBottomSheetBinding.updateButton.setOnClickListener {
                        if (MapData.dataSender == null)
                            throw RuntimeException("You need to set Data Sender")
                        MapData.dataSender!!.sendData("AddEntriesFragment", entryToBeShown!!)
                        finish()
                    }

                    // format the display properties of the entry and show it in a
                    // "bottomsheet"
                    var displayProperties = ""
                    for ((key, value) in entryToBeShown!!)
                        // The "properties" key is left out, as are values whose string form starts
                        // with "java.lang", such as a default ClassName@hash text.
                        if (key != "properties" && !value.toString().startsWith("java.lang")) {
                            displayProperties += "${key.uppercase()}: $value" + "\n"
                        }

                    // based on the type (point, line, polygon) show the entry
                    when (geometryType) {
                        "point" -> {
                            mBottomSheetBinding.type = "Point"
                            mBottomSheetBinding.properties = displayProperties

                            val point =
                                Point.fromJson(entryToBeShown!!["featureGeometry"]!!.toString())
                            addPointWithoutCustomMarker(
                                LatLng(
                                    point.latitude(),
                                    point.longitude()
                                ), "#circle"
                            )
                            pointMarkerView = null
                            moveCamera(
                                LatLng(
                                    point.latitude(),
                                    point.longitude()
                                ), 15.0
                            )
                        }

                        "line" -> {
                            mBottomSheetBinding.type = "Line"
                            mBottomSheetBinding.properties = displayProperties
                            val line =
                                LineString.fromJson(entryToBeShown!!["featureGeometry"]!!.toString())
                            // The geometry's own JSON text serves as both source id and layer id.
                            // Two entries with identical GeoJSON text would share one id.
                            mapStyle.addSource(
                                GeoJsonSource(
                                    entryToBeShown!!["featureGeometry"]!!.toString(),
                                    FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(line)))
                                )
                            )
                            val lyr = LineLayer(
                                entryToBeShown!!["featureGeometry"]!!.toString(),
                                entryToBeShown!!["featureGeometry"]!!.toString()
                            )
                                .withProperties(
                                    PropertyFactory.lineDasharray(arrayOf(0.01f, 2f)),
                                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                    PropertyFactory.lineWidth(5f),
                                    PropertyFactory.lineColor(Color.parseColor("#E55E5E"))
                                )
                            mapStyle.addLayer(lyr)
                            moveCamera(
                                LatLng(
                                    line.coordinates()[0].latitude(),
                                    line.coordinates()[0].longitude()
                                ), 15.0
                            )
                        }

                        "polygon" -> {
                            mBottomSheetBinding.type = "Polygon"
                            mBottomSheetBinding.properties = displayProperties
                            val polygon =
                                Polygon.fromJson(entryToBeShown!!["featureGeometry"]!!.toString())
                            mapStyle.addSource(
                                GeoJsonSource(
                                    entryToBeShown!!["featureGeometry"]!!.toString(),
                                    polygon
                                )
                            )
                            val lyr = FillLayer(
                                entryToBeShown!!["featureGeometry"]!!.toString(),
                                entryToBeShown!!["featureGeometry"]!!.toString()
                            )
                                .withProperties(
                                    PropertyFactory.fillColor(Color.parseColor("#333BB2D0"))
                                )
                            // The fill goes below the style layer "settlement-label" so labels
                            // stay readable. This relies on the base style defining that layer.
                            mapStyle.addLayerBelow(lyr, "settlement-label")
                            moveCamera(
                                LatLng(
                                    polygon.coordinates()[0][0].latitude(),
                                    polygon.coordinates()[0][0].longitude()
                                ), 15.0
                            )
                        }
                    }
                } else {
                    // A peek height of 0 hides the collapsed sheet. It appears only when a marker
                    // tap expands it.
                    mBottomSheetBehavior.peekHeight = 0

                    if (featureGeometries.isNotEmpty())
                        showPreviousEntries()
                }

                if (featureGeometries.size > 200) {
                    // Entries are split into pages of 200, and the spinner offers size / 200 + 1
                    // of them. 650 entries give 4 ranges.
                    val size = (featureGeometries.size / 200) + 1
                    val rangeAdapter = ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_item, MapData.ranges.take(size)
                    )
                    rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)


                    mBinding.rangeSpinner.adapter = rangeAdapter

                    mBinding.rangeSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // the first range is already plotted
                                if (position > 0)
                                    showPreviousEntries(position * 200 + 1, (position + 1) * 200)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                } else
                    mBinding.rangeSpinner.visibility = View.GONE

            }

            // if the location permission is granted and GPS is enabled,
            // the mapClickListenerForPickingGeometry is added to the map
            // else the user is shown a toast message
            mBinding.addFeaturesBtn.setOnClickListener {
                if (isLocationPermissionGranted()) {
                    if (requestLocationUpdates()) {
                        mBinding.addOrDelete = "ADD"
                        mapboxMap.addOnMapClickListener(mapClickListenerForPickingGeometry)
                    } else
                        showToast("You need to enable GPS before adding features")
                } else {
                    requestLocationPermission()
                    showToast("You need to enable GPS before adding features")
                }
            }


            // removes the drawn geometry from the map and stops picking new points
            mBinding.deleteFeatureBtn.setOnClickListener {
                when (geometryType) {
                    "polygon" -> removePolygon()
                    "line" -> removeLine()
                    "point" -> removePoint()
                }
                mBinding.addOrDelete = "DELETE"
                mapboxMap.removeOnMapClickListener(mapClickListenerForPickingGeometry)
                mBinding.save = false
            }

            // this opens a popup menu for show more options
            mBinding.moreOptionsBtn.setOnClickListener { view ->
                val popup = PopupMenu(this, view)
                popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // empty the map
                        R.id.action_clear_map -> clearMap()
                        // show previous entries
                        R.id.action_show_previous_entries -> showPreviousEntries()
                    }
                    false
                }
                popup.show()
            }

            mBinding.saveBtn.setOnClickListener {
                if (isLocationPermissionGranted()) {
                    if (requestLocationUpdates() && MapData.lastKnownLocation != null) {
                        if (MapData.saveFeaturesStateListener == null)
                            throw RuntimeException("You need to set SaveFeaturesStateListener")

                        var distance = 0.0

                        when (geometryType) {
                            "point" -> {
                                // point is set only by addPoint. lastKnownLocation is set only by
                                // the location listener or the locate-me dialog; without it the
                                // GPS message below is shown instead.
                                featureGeoJSON = point!!.toJson()
                                distance = calculateDistanceBetweenPoints(
                                    Point.fromLngLat(
                                        MapData.lastKnownLocation!!.longitude,
                                        MapData.lastKnownLocation!!.latitude
                                    ), point!!
                                )
                            }

                            "polygon" -> {
                                // polyGonLines only ever gets one ring, added when the polygon
                                // closes. An empty list therefore means the polygon was never
                                // closed.
                                if (polyGonLines.isEmpty() || polyGonLines.first() != polyGonLines.last()) {
                                    showToast("You need to close the polygon or delete it")
                                    return@setOnClickListener
                                }
                                // Each inner list is one ring, and the ring already ends on its
                                // first point, as GeoJSON polygons require.
                                featureGeoJSON = Polygon.fromLngLats(polyGonLines).toJson()

                                distance = calculateDistanceBetweenPoints(
                                    Point.fromLngLat(
                                        MapData.lastKnownLocation!!.longitude,
                                        MapData.lastKnownLocation!!.latitude
                                    ), polyGonLines.first().first()
                                )
                            }

                            "line" -> {
                                // lines.first() below throws NoSuchElementException when no vertex
                                // has been drawn.
                                val line = LineString.fromLngLats(lines)
                                featureGeoJSON = line.toJson()
                                distance = calculateDistanceBetweenPoints(
                                    Point.fromLngLat(
                                        MapData.lastKnownLocation!!.longitude,
                                        MapData.lastKnownLocation!!.latitude
                                    ), lines.first()
                                )
                            }
                        }
                        // distance is in meters, from the device's last location to the point, the
                        // first polygon vertex or the first line vertex.
                        val dataFromMap = DataFromMap(
                            featureGeoJSON,
                            currentConfigFileTable,
                            MapData.lastKnownLocation!!.longitude,
                            MapData.lastKnownLocation!!.latitude,
                            distance
                        )
                        MapData.saveFeaturesStateListener?.saveFeatures(dataFromMap)
                        finish()
                    } else
                        showToast("You need to enable GPS before adding features")
                } else
                    requestLocationPermission()
            }

            // if the location permission is granted,
            // show a popup to get the users geolocation data
            // else the location permission is requested
            mBinding.locateMeBtn.setOnClickListener {
                if (!isLocationPermissionGranted()) {
                    requestLocationPermission()
                } else
                    showLocationAlertDialog()
            }

            mBinding.surveyEditText.addTextChangedListener(ConfigFileTextWatcher(this))
            mBinding.surveyEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {

                    // The text listener is registered after setupConfigFileDropDown calls setText,
                    // so the initial table name does not trigger a reload. ConfigFileTextWatcher,
                    // registered first, has already set the chosen table, type and label, which
                    // clearMap carries into the recreated activity.
                    clearMap()
                    currentConfigFileTable = s.toString()
                    featureGeometries = getAllEntriesFromDB().toMutableList()
                    showPreviousEntries()
                    if (featureGeometries.size > 200) {
                        val size = (featureGeometries.size / 200) + 1
                        val rangeAdapter = ArrayAdapter(
                            this@MapActivity,
                            android.R.layout.simple_spinner_item, MapData.ranges.take(size)
                        )
                        rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)


                        mBinding.rangeSpinner.adapter = rangeAdapter
                        mBinding.rangeSpinner.onItemSelectedListener = RangeItemSelectedListener(this@MapActivity)
                    }
                }
            })

            // Navigation taps are live only while the checkbox is checked, and the listener is
            // removed when it is unchecked.
            mBinding.navigateCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    mapboxMap.addOnMapClickListener(mapClickListenerForNavigation)
                } else {
                    mapboxMap.removeOnMapClickListener(mapClickListenerForNavigation)
                }
            }
        }
    }

    private fun calculateDistanceBetweenPoints(from: Point, to: Point): Double =
        TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS)


    // returns true or false based on if the location permission has been granted or not
    private fun isLocationPermissionGranted(): Boolean =
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    // shows a dialog prompting the user to grant the necessary location permission
    private fun requestLocationPermission() =
        requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

    // shows previous entries on a map
    fun showPreviousEntries(from: Int = 1, to: Int = 200) {

        // from and to are 1-based and inclusive, and to is clamped to the list size. from = 201,
        // to = 400 with 250 entries gives subList(200, 250). from must not exceed size + 1, or
        // subList throws.
        val max = if (to > featureGeometries.size) featureGeometries.size else to

        val prevGeometries = featureGeometries.subList(from - 1, max)
        // The user's own point is set aside while stored entries are plotted, and put back after.
        val userMarkerView = pointMarkerView
        val userPoint = point
        pointMarkerView = null
        prevGeometries.forEachIndexed { index, feature ->

            when (geometryType) {
                "point" -> {
                    val point = Point.fromJson(feature)
                    addPoint(
                        LatLng(point!!.latitude(),point.longitude()),from + index, featureIds[from - 1 + index]
                    )
                    // addPoint refuses to place a marker while pointMarkerView is set. Resetting
                    // it after each plotted entry lets the next entry be plotted.
                    pointMarkerView = null
                    if (index == prevGeometries.size - 1 && point != null) {
                        moveCamera(
                            LatLng(
                                point.latitude(),
                                point.longitude()
                            ), 15.0
                        )
                    }
                }

                "line" -> {

                    lateinit var firstPoint: Point
                    val line: Geometry

                    // A text check picks the parser. Anything not containing "MultiLineString" is
                    // parsed as a LineString, and its first coordinate becomes the camera target.
                    if (feature.contains("MultiLineString")) {
                        val multiLineString = MultiLineString.fromJson(feature)
                        line = multiLineString
                        firstPoint = multiLineString.coordinates()[0][0]
                    } else {
                        val lineString = LineString.fromJson(feature)
                        line = lineString
                        firstPoint = lineString.coordinates()[0]
                    }

                    pointMarkerView = null
                    // An entry plotted before (or an identical geometry) is replaced, not added twice.
                    mapStyle.removeLayer(feature)
                    mapStyle.removeSource(feature)
                    mapStyle.addSource(
                        GeoJsonSource(
                            feature,
                            FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(line)))
                        )
                    )
                    mapStyle.addLayer(
                        LineLayer(feature, feature)
                            .withProperties(
                                PropertyFactory.lineDasharray(arrayOf(0.01f, 2f)),
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineWidth(5f),
                                PropertyFactory.lineColor(
                                    Color.parseColor("#E55E5E")
                                )
                            )
                    )
                    if (index == prevGeometries.size - 1) {
                        moveCamera(
                            LatLng(
                                firstPoint.latitude(),
                                firstPoint.longitude()
                            ), 15.0
                        )
                    }

                }

                "polygon" -> {
                    val polygon = Polygon.fromJson(feature)
                    val firstPoint = polygon.coordinates()[0][0]
                    mapStyle.removeLayer(feature)
                    mapStyle.removeSource(feature)
                    mapStyle.addSource(
                        GeoJsonSource(
                            feature,
                            polygon
                        )
                    )
                    mapStyle.addLayerBelow(
                        FillLayer(feature, feature)
                            .withProperties(
                                PropertyFactory.fillColor(Color.parseColor("#333BB2D0"))
                            ), "settlement-label"
                    )
                    if (index == prevGeometries.size - 1 && firstPoint != null) {
                        moveCamera(
                            LatLng(
                                firstPoint.latitude(),
                                firstPoint.longitude()
                            ), 15.0
                        )
                    }

                }
            }
        }
        pointMarkerView = userMarkerView
        point = userPoint
    }

    fun getAllEntriesFromDB(): List<String> {
        // currentConfigFileTable must be non-null here. As a side effect, this sets the count used
        // to number a newly added point and the row ids of the entries, in the same order.
        featureIds = mutableListOf()
        val allEntries = DataRepository.getFeatures(MapData.openHelper, currentConfigFileTable!!, featureIds)
        totalNumberOfEntriesToPlot = allEntries.size
        return allEntries
    }

    private fun setupConfigFileDropDown() {
        val list = configFiles!!.keys.asIterable().toList()
        val adapter =
            ArrayAdapter(
                this,
                R.layout.drop_down_item,
                list
            )

        mBinding.surveyEditText.setAdapter(adapter)
        // With this threshold, typing never opens suggestions, so the config list is offered only
        // when the drop-down is shown explicitly.
        mBinding.surveyEditText.threshold = Integer.MAX_VALUE
        mBinding.surveyEditText.setText(currentConfigFileTable)
    }

    /**
     * Recreating the activity discards every drawn source, layer, symbol and marker at once. The
     * recreated activity reads its intent again, so the current survey is written into it first.
     */
    private fun clearMap() {
        intent.putExtra("GEOMETRY_TYPE", geometryType).putExtra("GEOMETRY_LABEL", geometryLabel)
            .putExtra("CURRENT_CONFIG_FILE_TABLE", currentConfigFileTable)
        recreate()
    }

    // adds a polygon to the map
    private fun addPolygon(newLatLng: LatLng) {

        // if the list is empty. that is, only one point has been set
        // as the first point of the line
        // and add the close (X) image to the point
        if (lines.isEmpty())
            addLine(newLatLng, "#close")
        else {
            // if the last latlng is equal to the first point in line array
            // we have a closed polygon
            if (newLatLng.latitude == lines[0].latitude() && newLatLng.longitude == lines[0].longitude()) {
                // dont create a polygon if the no of points is less than 4
                if (lines.size >= 4) {
                    addLine(LatLng(lines[0].latitude(), lines[0].longitude()))
                    // The lines list itself is stored, not a copy. A later lines.clear() in
                    // removeLine also empties this ring.
                    polyGonLines.add(lines)
                    mapStyle.addSource(
                        GeoJsonSource(
                            (10 + lines.lastIndex).toString(),
                            Polygon.fromLngLats(polyGonLines)
                        )
                    )
                    mapStyle.addLayerBelow(
                        FillLayer(
                            (10 + lines.lastIndex).toString(),
                            (10 + lines.lastIndex).toString()
                        )
                            .withProperties(
                                PropertyFactory.fillColor(Color.parseColor("#333BB2D0"))
                            ),
                        "settlement-label"
                    )
                    // Once the ring is closed, further map taps stop adding vertices.
                    mapboxMap.removeOnMapClickListener(mapClickListenerForPickingGeometry)
                } else {
                    showToast("You cannot create a polygon with less than 4 points")
                }
            }
            // the last latlng is not equal to the first point of line array
            // so a new point should be created and added to the line array also
            else {
                addLine(newLatLng)
            }
        }
    }

    // adds a symbol (point marker) at click point
    private fun addLine(newLatLng: LatLng, image: String = "#circle") {

        // The vertex symbol is created first, and its Point (longitude, latitude order) is what
        // gets stored in lines.
        val point = addPointWithoutCustomMarker(newLatLng, image)

        /**
         * add a point to the lines list
         * if the list is greater than 1, that means, we have 2 points
         * plot a line between the 2 opints
         */

        lines.add(point)
        // Each segment gets its own source and layer, keyed by the index of its end vertex. Adding
        // the third point (index 2) draws lines[1..2] under id "2".
        if (lines.size > 1) {
            mapStyle.addSource(
                GeoJsonSource(
                    (lines.lastIndex).toString(),
                    FeatureCollection.fromFeatures(
                        arrayOf(
                            Feature.fromGeometry(
                                LineString.fromLngLats(lines.subList(lines.lastIndex - 1, lines.size))
                            )
                        )
                    )
                )
            )
            mapStyle.addLayer(
                LineLayer((lines.lastIndex).toString(), (lines.lastIndex).toString())
                    .withProperties(
                        PropertyFactory.lineDasharray(arrayOf(0.01f, 2f)),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                        PropertyFactory.lineWidth(5f),
                        PropertyFactory.lineColor(
                            Color.parseColor("#E55E5E")
                        )
                    )
            )
        }
    }

    // adds a symbol (point marker) at click point without a number in it
    private fun addPointWithoutCustomMarker(latLng: LatLng, image: String) =
        SymbolOptions()
            .withLatLng(latLng)
            .withIconImage(image)
            .withIconSize(1.3f)
            .withSymbolSortKey(10.0f)
            .let {
                symbolManager.create(it)
                Point.fromLngLat(latLng.longitude, latLng.latitude)
            }

    // create a custom view with a number on it and place it on the map for a point geometry
    private fun addPoint(latLng: LatLng, number: Int = 1, id: Int = 0) {

        val binding = NumberedMarkerLayoutBinding.inflate(layoutInflater)
        binding.root.setOnClickListener {
            // While navigation mode is checked, tapping a marker offers navigation instead of
            // showing the entry details.
            if (!mBinding.navigateCheckBox.isChecked) {
                val entryById =
                    DataRepository.getEntryById(
                        MapData.openHelper,
                        currentConfigFileTable!!,
                        id
                    )

                mBottomSheetBinding.type = geometryType

                var displayProperties = ""
                for ((key, value) in entryById)
                    // The raw geometry column is left out of the displayed properties.
                    if (key != "feature_geometry" && !value.toString().startsWith("java.lang")) {
                        displayProperties += "${key.uppercase()}: $value" + "\n"
                    }
                mBottomSheetBinding.properties = displayProperties

                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                mBottomSheetBinding.updateButton.setOnClickListener {
                    if (MapData.dataSender == null)
                        throw RuntimeException("You need to set Data Sender")
                    // The receiver gets the row id, the geometry, the full row under
                    // "properties", the status and the survey table the map shows. The activity
                    // then closes.
                    MapData.dataSender!!.sendData(
                        "AddEntriesFragment",
                        mutableMapOf<String, Any?>(
                            "id" to entryById["_id"],
                            "featureGeometry" to entryById["feature_geometry"],
                            "properties" to entryById,
                            "status" to entryById["status"],
                            "FORM_NAME" to currentConfigFileTable
                        )
                    )
                    finish()
                }
            } else {
                showNavigationDialog(latLng)
            }
        }

        // The marker shows the 1-based position from showPreviousEntries; the click handler above
        // looks the entry up by its row id, which a new point (id 0) does not have.
        binding.num = number

        // Only one marker may exist for the entry being drawn. removePoint clears pointMarkerView
        // to allow another.
        if (pointMarkerView == null) {

            pointMarkerView = MarkerView(latLng, binding.root)
            markerViewManager.addMarker(pointMarkerView!!)

            point = Point.fromLngLat(latLng.longitude, latLng.latitude)
        } else {
            showToast("You cannot add more than one point for this entry")
        }
    }

    // removes a point from the map view
    private fun removePoint() {
        if (pointMarkerView != null) {
            markerViewManager.removeMarker(pointMarkerView!!)
            pointMarkerView = null
            point = null
        }
    }

    // removes a line from the map view
    private fun removeLine() {
        // remove all dashed lines and their sources
        // also remove all circles from the map
        var start = lines.size
        // This walks ids from lines.size - 1 down to 0, mirroring the lastIndex ids that addLine
        // assigned.
        lines.forEach {
            mapStyle.removeLayer((start - 1).toString())
            mapStyle.removeSource((start - 1).toString())
            start--
        }
        lines.clear()
        // deleteAll clears every symbol from this manager, including the "#location" and
        // "#navigation" icons, not just the vertices.
        symbolManager.deleteAll()
    }

    // removes a polygon from the map view
    private fun removePolygon() {
        val count = lines.size
        removeLine()

        // count was captured before removeLine cleared lines, so count - 1 equals the lastIndex
        // used to build the polygon id in addPolygon.
        val lastIndex = count - 1
        mapStyle.removeLayer(
            FillLayer((10 + lastIndex).toString(), (10 + lastIndex).toString())
        )
        mapStyle.removeSource((10 + lastIndex).toString())

        polyGonLines.clear()
    }

    // creates a dialog to get the users geolocation data
    private fun createLocateMeDialog() {
        locateMeDialog = Dialog(this)
        locateMeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed by back or an outside tap. Cancel is the path that also
        // stops GPS updates.
        locateMeDialog.setCancelable(false)
        locateMeDialogBinding = GetLocationPopupBinding.inflate(layoutInflater)
        locateMeDialog.setContentView(locateMeDialogBinding!!.root)

        locateMeDialogBinding!!.acceptButton.setOnClickListener {
            // location is null until the listener has delivered at least one fix while the dialog
            // is open.
            val location = locateMeDialogBinding!!.location
            if (location != null) {
                MapData.lastKnownLocation = location
                moveCamera(
                    LatLng(
                        location.latitude,
                        location.longitude
                    )

                )
                SymbolOptions()
                    .withLatLng(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                    .withIconImage("#location")
                    .withIconSize(1.3f)
                    .withSymbolSortKey(10.0f)
                    .let {
                        symbolManager.create(it)
                    }
                locateMeDialog.cancel()

            } else {
                showToast("Your location is not registered, click Cancel instead")
            }
        }
        locateMeDialogBinding!!.cancelButton.setOnClickListener {
            locationManager.removeUpdates(locationListener)
            locateMeDialog.cancel()
        }
        locateMeDialog.show()
    }

    // moves the camera to a targeted position on the map
    private fun moveCamera(latLng: LatLng = LatLng(9.0820, 8.6753),zoom: Double = 16.0, duration: Int = 7000) =
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), duration)

    /**
     * MapView needs every lifecycle call forwarded to it, in the same order as the activity.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        // GPS updates stop whenever the activity leaves the screen. They are requested again only
        // by the add, save or locate-me actions.
        locationManager.removeUpdates(locationListener)
        mapView.onStop()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The annotation managers, made once the style has loaded, are torn down before the MapView
        // they draw on.
        if (::markerViewManager.isInitialized) markerViewManager.onDestroy()
        if (::symbolManager.isInitialized) symbolManager.onDestroy()
        mapView.onDestroy()
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet and leaves the activity only on a second press.
        if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        else
            super.onBackPressed()
    }

    private fun showToast(message: String) =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun requestLocationUpdates(): Boolean {
        val result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (result)
            // Updates are requested only when the GPS provider is enabled: at most every 2000 ms,
            // or after 0.5 m of movement. The return value tells callers whether GPS was on.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                2000,
                0.5f,
                locationListener
            )
        return result
    }

    private fun showLocationAlertDialog() {
        if (requestLocationUpdates())
            createLocateMeDialog()
        else
            showToast("Enable GPS to get your location")
    }

    private fun showNavigationDialog(latLng: LatLng) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setTitle("Navigate")
            .setMessage("Do you want to navigate to this position?")
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("Yes") { dialog, which ->
                val uri = "http://maps.google.com/maps?daddr=${latLng.latitude},${latLng.longitude}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // The explicit class name targets one maps app. If that app is absent,
                // startActivity throws ActivityNotFoundException.
                intent.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity"
                )
                startActivity(intent)
                dialog.dismiss()

            }
            .show()
    }

}
