// Stand-in for com.mapbox.mapboxsdk.geometry.LatLng (Mapbox Maps SDK): a latitude/longitude pair.
package com.mapbox.mapboxsdk.geometry

data class LatLng(val latitude: Double, val longitude: Double)
