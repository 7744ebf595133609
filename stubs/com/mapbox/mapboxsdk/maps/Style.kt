// Stand-in for com.mapbox.mapboxsdk.maps.Style (Mapbox Maps SDK): images, sources and layers kept in
// memory by id. As in the SDK, adding a source or layer whose id exists throws, and removing an
// unknown id returns false.
package com.mapbox.mapboxsdk.maps

import android.graphics.Bitmap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.Source

class Style internal constructor(val uri: String?) {
    class Builder {
        var uri: String? = null
            private set

        fun fromUri(uri: String) = apply { this.uri = uri }
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    val images = mutableMapOf<String, Bitmap>()
    val sources = linkedMapOf<String, Source>()
    val layers = linkedMapOf<String, Layer>()

    fun addImage(name: String, bitmap: Bitmap) {
        images[name] = bitmap
    }

    fun addSource(source: Source) {
        check(sources.putIfAbsent(source.id, source) == null) { "Source ${source.id} already exists" }
    }

    fun addLayer(layer: Layer) {
        check(layers.putIfAbsent(layer.id, layer) == null) { "Layer ${layer.id} already exists" }
    }

    fun addLayerBelow(layer: Layer, below: String) = addLayer(layer)

    fun removeLayer(layerId: String) = layers.remove(layerId) != null

    fun removeLayer(layer: Layer) = removeLayer(layer.id)

    fun removeSource(sourceId: String) = sources.remove(sourceId) != null
}
