/*
 * Geometry whose coordinates are untyped, so any nesting depth fits, plus type.
 */
package com.evvonex.enumerationpad.models.geometry

data class Feature(
    val coordinates: Any,
    val type: String
)
