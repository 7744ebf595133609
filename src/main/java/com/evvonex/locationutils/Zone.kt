/*
 * One zones.csv row pairing a zone name with a state.
 */
package com.evvonex.locationutils

data class Zone(
    val zone: String,
    val state: String
)
