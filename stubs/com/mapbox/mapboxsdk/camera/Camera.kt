// Stand-in for com.mapbox.mapboxsdk.camera.CameraPosition, CameraUpdate and CameraUpdateFactory
// (Mapbox Maps SDK): a camera is a target and a zoom level.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

class CameraPosition(@JvmField val target: LatLng?, @JvmField val zoom: Double)

class CameraUpdate(val cameraPosition: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Double) = CameraUpdate(CameraPosition(latLng, zoom))
}
