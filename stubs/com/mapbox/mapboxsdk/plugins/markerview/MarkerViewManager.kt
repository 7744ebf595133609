// Stand-in for com.mapbox.mapboxsdk.plugins.markerview MarkerView and MarkerViewManager (Mapbox
// markerview plug-in): as in the plug-in, a marker's view is added to the MapView, where it can be
// tapped.
package com.mapbox.mapboxsdk.plugins.markerview

import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

class MarkerView(val latLng: LatLng, val view: View)

class MarkerViewManager(private val mapView: MapView, mapboxMap: MapboxMap) {
    val markers = mutableListOf<MarkerView>()

    fun addMarker(markerView: MarkerView) {
        markers.add(markerView)
        mapView.addView(markerView.view)
    }

    fun removeMarker(markerView: MarkerView) {
        markers.remove(markerView)
        mapView.removeView(markerView.view)
    }

    fun onDestroy() = markers.clear()
}
