package com.evvonex.enumerationpad.utils

import com.google.gson.annotations.SerializedName

/**
 *  This is a data class that is implemented
 *  to model a local government area.
 *  An LGA has:
 *   1. LAT     - its latitude
 *   2. LONG    - its longitude
 *   3. URL     - its url
 *   4. List of WARD  - which are wards within this LGA
 *
 */
data class LGA(

    val LAT: String,

    @SerializedName("LGA CODE")
    val LGA_CODE: String,

    @SerializedName("LGA NAME")
    val LGA_NAME: String,
    val LONG: String,
    val URL: String,
    val wards: List<WARD>)
