/*
 * Location settings for a field: a type, optional references and zone, plus mutable state, lga and
 * ward values.
 */
package com.evvonex.enumerationpad.models

import java.io.Serializable

data class Loc (
    val type: String,
    val ref: List<String>?,
    val zone: String?,
    var state: String?,
    var lga: String?,
    var ward: String?
): Serializable
