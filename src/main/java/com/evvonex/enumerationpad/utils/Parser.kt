/*
 * Holds an id, forms keyed by name, and geometry type and label settings.
 */
package com.evvonex.enumerationpad.utils

import com.google.gson.annotations.SerializedName

class Parser {
    val id = ""

    var form: Map<String, Form>? = null
        private set
    /**
     * The JSON keys geometry_type and geometry_label fill these two properties.
     */
    @SerializedName("geometry_type")
    val geometryType = ""
    @SerializedName("geometry_label")
    val geometryLabel = ""




}
