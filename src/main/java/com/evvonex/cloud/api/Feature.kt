/*
 * Describes one feature: numeric id, type string, geometry map and string-valued properties.
 */
package com.evvonex.cloud.api

data class Feature(
    val geometry: Map<String,Any>,
    val id: Int,
    val properties: Map<String,String>,
    val type: String
)
