/*
 * One stored record: optional geometry, column-to-value properties and a mutable status.
 */
package com.evvonex.enumerationpad.models

import java.io.Serializable

data class Entry(
    val id: Long,
    val featureGeometry: String?,
    val properties: Map<String, String>,
    var status: Int
) : Serializable
