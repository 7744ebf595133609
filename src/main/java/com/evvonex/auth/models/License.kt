/*
 * Immutable record of one license: dates kept as plain strings, a user count, and two Boolean
 * flags.
 */
package com.evvonex.auth.models

data class License (

	val clientId: Int,
	val createdDate: String,
	val id: Int,
	val licenseEndDate: String,
	val licenseStartDate: String,
	val licenseState: String,
	val noOfUsers: Int,
	val updatedDate: String,
	val useDate: Boolean,
	val useNoOfUsers: Boolean
)
