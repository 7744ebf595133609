/*
 * Line geometry: a list of positions, each position a list of doubles.
 */
package com.evvonex.enumerationpad.models.geometry

data class Line(
    val coordinates: List<List<Double>>,
    val type: String
)
