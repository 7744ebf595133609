/*
 * One parsed file.csv row: state, LGA, ward and polling unit.
 */
package com.evvonex.locationutils

data class Location(
    val state: String,
    val lga: String,
    val ward: String,
    val pollingUnit: String
)
