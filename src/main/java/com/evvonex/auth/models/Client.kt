/*
 * Holds one client record with its license, owner contact details and project compendiums; fields
 * typed Any accept values of any shape.
 */
package com.evvonex.auth.models

/**
 * As a data class, equality, hashCode and copy cover every constructor field; projectCompendiums
 * alone is var, so it can be reassigned after construction.
 */
data class Client(
    val address: String,
    val clientProgress: String,
    val colorScheme: String,
    val country: String,
    val dateCreated: String,
    val email: String,
    val esriId: String,
    val esriSecret: String,
    val id: Int,
    val lgaCode: Any,
    val lgaName: String,
    val license: License,
    val licenseId: Int,
    val logoBase64: Any,
    val name: String,
    val ownerEmail: String,
    val ownerFirstName: Any,
    val ownerLastName: Any,
    val ownerPhone: String,
    var projectCompendiums: List<ProjectCompendium>,
    val projectSummary: String,
    val state: Any,
    val stateCode: Any,
    val website: String,
    val zipCode: Any
)
