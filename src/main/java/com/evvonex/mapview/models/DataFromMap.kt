/*
 * Serializable record of a feature geometry, its config table, and the user's position and
 * distance.
 */
package com.evvonex.mapview.models

import java.io.Serializable

data class DataFromMap(
    val featureGeometry:String,
    val currentConfigFile:String?,
    val userLong:Double,
    val userLat:Double,
    val userDistance:Double
) : Serializable
