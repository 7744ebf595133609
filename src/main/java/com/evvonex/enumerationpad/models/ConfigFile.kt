/*
 * Holds a survey's raw JSON config with its table name and size.
 */
package com.evvonex.enumerationpad.models

data class ConfigFile(
    var id: Long = 0,
    var surveyId: String,
    var tableName: String,
    var fileSize: Long,
    var rawJSON: String
)
