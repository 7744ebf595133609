package com.evvonex.cloud.models

/**
 * A model class to hold the information about a summary post of
 * an ArcGIS Online feature layer of this library.
 *
 * The information is sent by calling the
 * [BackendRepository.addSummary] function of this library.
 *
 * @property userId The EVVONEXUserID of the user within the particular owner organisation
 * @property clientId The client ID of the user's group within the particular owner organisation
 * @property tableId The ID of the table/feature layer which was surveyed
 * @property collectionCount The total number of collection entries
 * @property questionCount The total number of made questions for a survey
 * @property distanceCovered The total number of /km travelled
 * @property surveyKPI The total number of calculated survey KPI(surveys)
 * @property outputUrl The ArcGIS Online URL link to the output result and folder
 */
data class Summary(
    val userId: String,
    val clientId: String,
    val tableId: String,
    val collectionCount: Int,
    val questionCount: Int,
    val distanceCovered: Int,
    val surveyKPI: Int,
    val outputUrl: String
)
