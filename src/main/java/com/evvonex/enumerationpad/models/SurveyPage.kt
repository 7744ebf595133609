/*
 * A survey page: a title plus the mutable list of its fields.
 */
package com.evvonex.enumerationpad.models

class SurveyPage(
    var title:String,
    var fields:MutableList<Field>
)
