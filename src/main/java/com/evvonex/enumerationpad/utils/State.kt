/*
 * A state with its id, name and an optional, replaceable LGA list.
 */
package com.evvonex.enumerationpad.utils

data class State(
    val state__id: String,
    val state__name: String,
    var LGAs: List<LGA>?
)
