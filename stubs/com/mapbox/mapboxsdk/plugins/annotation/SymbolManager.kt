// Stand-in for com.mapbox.mapboxsdk.plugins.annotation SymbolManager, Symbol, SymbolOptions and
// OnSymbolClickListener (Mapbox annotation plug-in). As in the plug-in, the manager adds its own
// map-click listener when built; a tap within about 10 pixels of a symbol goes to the symbol click
// listeners, and the tap goes on to later map-click listeners unless one of them returns true.
package com.mapbox.mapboxsdk.plugins.annotation

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import kotlin.math.abs
import kotlin.math.pow

class Symbol(val latLng: LatLng, val iconImage: String?)

class SymbolOptions {
    private var latLng = LatLng(0.0, 0.0)
    private var iconImage: String? = null

    fun withLatLng(latLng: LatLng) = apply { this.latLng = latLng }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconSize(iconSize: Float) = this
    fun withSymbolSortKey(symbolSortKey: Float) = this
    internal fun build() = Symbol(latLng, iconImage)
}

fun interface OnSymbolClickListener {
    fun onAnnotationClick(t: Symbol): Boolean
}

class SymbolManager(mapView: MapView, mapboxMap: MapboxMap, style: Style) {
    val annotations = mutableListOf<Symbol>()
    private val clickListeners = mutableListOf<OnSymbolClickListener>()

    init {
        mapboxMap.addOnMapClickListener { point ->
            val reach = 7.0 / 2.0.pow(mapboxMap.cameraPosition.zoom)
            val symbol = annotations.lastOrNull {
                abs(it.latLng.latitude - point.latitude) < reach && abs(it.latLng.longitude - point.longitude) < reach
            }
            symbol != null && clickListeners.any { it.onAnnotationClick(symbol) }
        }
    }

    fun addClickListener(listener: OnSymbolClickListener) {
        clickListeners.add(listener)
    }

    fun create(options: SymbolOptions) = options.build().also { annotations.add(it) }

    fun deleteAll() = annotations.clear()

    fun onDestroy() = annotations.clear()
}
