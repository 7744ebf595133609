/*
 * Data class holding a user's token, identity and profile fields; only access_token, email, client
 * and profile can be reassigned after construction.
 */
package com.evvonex.auth.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills clientId from the JSON key TenantId, while client_id is read under its own name.
 */
data class CurrentUser (
    var access_token: String?,
    @SerializedName("TenantId")
    val clientId: String,
    val assignedState: String,
    val client_id: String,
    val firstname: String,
    val lastname: String,
    var email: String = "",
    val nbf: Int,
    val scope: List<String>,
    val staffType: String,
    val state: String,
    val sub: String,
    var client: Client?,
    var profile: UserProfile,
)
