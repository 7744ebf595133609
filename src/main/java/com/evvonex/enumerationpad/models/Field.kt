/*
 * Describes one form field: its UI and column types, length and value limits, skip list and
 * optional location link.
 */
package com.evvonex.enumerationpad.models

import java.io.Serializable

/**
 * Marked Serializable, so the values held in its properties, including Loc, must be serializable
 * too.
 */
data class Field(
    var title:String,
    var ui_type:String,
    var column_type:String,
    var column_name:String,
    var min_length:Int?,
    var max_length:Int?,
    var values:List<String>?,
    var required:Boolean,
    var description:String?,
    var location:Loc?,
    var skip:List<String>?,
    var on:String?,
    var showOnList: Boolean

): Serializable
