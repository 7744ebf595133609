/*
 * Shared constants: the geometry column name, the _id selection clause, a hex line color and
 * several hash-prefixed marker strings.
 */
package com.evvonex.mapview.utils

object Constants {
    const val FEATURE_GEOMETRY_COLUMN = "feature_geometry"
    const val SQUIRCLE = "#squircle"
    const val CIRCLE = "#circle"
    const val CLOSE = "#close"
    const val LOCATION = "#location"
    const val NAVIGATION = "#navigation"
    const val SELECTION_CLAUSE_FOR_ENTRY = "_id = ?"
    const val LINE_COLOR = "#E55E5E"

}
