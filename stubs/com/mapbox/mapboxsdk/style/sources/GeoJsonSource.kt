// Stand-in for com.mapbox.mapboxsdk.style.sources Source and GeoJsonSource (Mapbox Maps SDK): a source
// is an id and the GeoJSON it holds.
package com.mapbox.mapboxsdk.style.sources

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry

open class Source(val id: String)

class GeoJsonSource(id: String, val json: String) : Source(id) {
    constructor(id: String, features: FeatureCollection) : this(id, features.toJson())
    constructor(id: String, geometry: Geometry) : this(id, geometry.toJson())
}
