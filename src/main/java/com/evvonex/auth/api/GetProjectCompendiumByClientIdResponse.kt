/*
 * Gson response envelope whose JSON "payload" array is renamed into the projectCompendiums list of
 * ProjectCompendium entries, beside status and error fields.
 */
package com.evvonex.auth.api

import com.google.gson.annotations.SerializedName
import com.evvonex.auth.models.ProjectCompendium

data class GetProjectCompendiumByClientIdResponse(
    val code: String,
    val description: String,
    val errors: List<Any>,
    val hasErrors: Boolean,
    @SerializedName("payload")
    val projectCompendiums: List<ProjectCompendium>,
    val responseCode: Any,
    val totalCount: Int
)
