/*
 * Reply body of BackendAPI.getClientById; Gson's SerializedName maps the JSON key payload onto the
 * client field, beside the status fields.
 */
package com.evvonex.auth.api

import com.google.gson.annotations.SerializedName
import com.evvonex.auth.models.Client

data class GetClientByIdResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    @SerializedName("payload")
    val client: Client,
    val responseCode: Any,
    val totalCount: Int
)
