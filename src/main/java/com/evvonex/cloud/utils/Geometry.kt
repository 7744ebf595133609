package com.evvonex.cloud.utils

/**
 * The shape of coordinates depends on type, and FeatureGeometry casts it to match.
 */
data class Geometry(
    val coordinates: Any, //List<Double> for points, nested lists for lines and polygons
    val type: String
)
