/*
 * Reply body of BackendAPI.getProfileById; Gson's SerializedName maps the JSON key payload onto
 * userProfile, beside the status fields.
 */
package com.evvonex.auth.api

import com.google.gson.annotations.SerializedName
import com.evvonex.auth.models.UserProfile

data class GetProfileByIdResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    @SerializedName("payload")
    val userProfile: UserProfile,
    val responseCode: Any,
    val totalCount: Int
)
