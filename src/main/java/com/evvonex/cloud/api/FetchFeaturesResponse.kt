/*
 * Wraps a list of Feature entries together with a type string.
 */
package com.evvonex.cloud.api

data class FetchFeaturesResponse(
    val features: List<Feature>,
    val type: String
)
