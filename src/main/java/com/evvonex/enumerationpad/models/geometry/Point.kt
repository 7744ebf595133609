/*
 * Point geometry: one position as a list of doubles, plus type.
 */
package com.evvonex.enumerationpad.models.geometry

data class Point(
    val coordinates: List<Double>,
    val type: String
)
