// Stand-in for com.mapbox.mapboxsdk.maps.MapView and OnMapReadyCallback (Mapbox Maps SDK, whose
// renderer needs native libraries): a FrameLayout that hands out its MapboxMap on the main looper,
// holds marker views as children, and takes taps at a LatLng through tap().
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.mapboxsdk.geometry.LatLng

fun interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val map = MapboxMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /** A finger tap on the map at [latLng]: the map-click listeners get it in the order they were added. */
    fun tap(latLng: LatLng) = map.onMapClick(latLng)

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onLowMemory() {}
    fun onDestroy() {}
}
