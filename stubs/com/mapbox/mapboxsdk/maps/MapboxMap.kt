// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox Maps SDK): camera, style loading and
// map-click listeners. As in the SDK, a tap goes to the listeners in the order they were added until
// one returns true, and a listener removed during a tap still gets that tap.
package com.mapbox.mapboxsdk.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.concurrent.CopyOnWriteArrayList

class MapboxMap internal constructor() {
    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0)
        private set
    var style: Style? = null
        private set

    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded) {
        Handler(Looper.getMainLooper()).post {
            style = Style(builder.uri)
            callback.onStyleLoaded(style!!)
        }
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int) {
        cameraPosition = update.cameraPosition
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }

    internal fun onMapClick(point: LatLng) = clickListeners.any { it.onMapClick(point) }
}
