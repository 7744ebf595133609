/*
 * Immutable record of table, URL and publishing settings; dates stay plain strings, and data-class
 * equality compares all fourteen properties.
 */
package com.evvonex.auth.models

data class ProjectCompendium (

	val clientId: Int,
	val configFile: String,
	val databaseType: String,
	val datasetUrl: String,
	val dateAdded: String,
	val dateUpdated: String,
	val id: Int,
	val mapUrl: String,
	val maxCount: Int,
	val publishToApp: Boolean,
	val publishToDashboard: Boolean,
	val tableId: String,
	val tableName: String,
	val verificationURL: String
)
