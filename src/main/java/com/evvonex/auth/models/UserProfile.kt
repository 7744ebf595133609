/*
 * Holds one user's profile as a single immutable-by-default value, combining identity, contact,
 * device, location, team and approval details.
 */
package com.evvonex.auth.models

/**
 * As a data class, equality, hashCode and copy cover every field. Only imageBase64String
 * (nullable) and phoneNumber can be changed after construction, and changing them alters the
 * hashCode.
 */
data class UserProfile(
    val approvalStatus: String,
    val assignedState: String,
    val clientId: Int,
    val collectionDate: String,
    val currentPhase: Int,
    val dateCreated: String,
    val designation: String,
    val deviceId: String,
    val deviceName: String,
    val deviceStatus: String,
    val email: String,
    val fingerPrint: String,
    val firstName: String,
    val id: String,
    var imageBase64String: String?,
    val lastName: String,
    val lgaCode: String,
    val lgaName: String,
    val locCode: String,
    val locName: String,
    val originState: String,
    var phoneNumber: String,
    val photo: Any,
    val returnDate: String,
    val setId: Int,
    val sex: String,
    val staffStatus: String,
    val stateCode: String,
    val teamId: Int,
    val workFrameId: String,
    val workFrameTypes: String
)
