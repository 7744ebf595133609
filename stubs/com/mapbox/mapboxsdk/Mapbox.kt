// Stand-in for com.mapbox.mapboxsdk.Mapbox (Mapbox Maps SDK, whose renderer cannot run on the JVM):
// only getInstance, which the map screen calls before inflating its MapView.
package com.mapbox.mapboxsdk

import android.content.Context

object Mapbox {
    @JvmStatic
    fun getInstance(context: Context, accessToken: String?) = this
}
