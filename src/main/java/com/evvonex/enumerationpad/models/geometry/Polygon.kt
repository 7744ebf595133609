/*
 * Polygon geometry: coordinates nested three lists deep, plus a type string.
 */
package com.evvonex.enumerationpad.models.geometry

data class Polygon(
    val coordinates: List<List<List<Double>>>,
    val type: String
)
