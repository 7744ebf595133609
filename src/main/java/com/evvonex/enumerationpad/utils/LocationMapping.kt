/*
 * Holds the top-level list of states, each carrying its own LGAs.
 */
package com.evvonex.enumerationpad.utils

data class LocationMapping(
    val STATES: List<State>
)
