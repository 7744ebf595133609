package com.evvonex.cloud.utils

import android.database.sqlite.SQLiteOpenHelper
import com.evvonex.cloud.api.ExportUpdateToJSONResponse
import com.evvonex.cloud.repositories.BackendRepository
import com.evvonex.cloud.repositories.DatabaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the table's entries as a feature update and reports one outcome to
 * Cloud.cloudStateListener, with every path after the helper check on the main thread.
 */
internal suspend fun updateFeatures(
        openHelper: SQLiteOpenHelper?,
        tableName: String,
        tokenGenerationClientId: String,
        tokenGenerationClientSecret: String,
        featureServerUrl: String
    ){

    if (openHelper == null) {
        //The database helper is missing
        Cloud.cloudStateListener?.failed("An error occurred in the database, restart the app")
        return
    }

    try {

        /*First, we wrap everything needed to make the request like getting features
            into JSON before doing other things*/
        val features = DatabaseRepository.getDatabaseEntriesInJSONForFeatureUpdate(
            openHelper.readableDatabase,
            tableName
        )

        // Nothing is sent when there are no entries to export.
        if (features == null){
            //It may be null when the query returns no rows

            withContext(Dispatchers.Main) {
                notifyNoEntries()
            }

            return
        }

        //Check to see if the current token needs to be refreshed, if so, do it.
        if (Cloud.timeTokenWasLastGenerated + (1000 * 20 * 60) < System.currentTimeMillis())
            // Refreshes when the token is older than 20 minutes: 1000 * 20 * 60 = 1,200,000 ms
            // after timeTokenWasLastGenerated.
            Cloud.generateToken(
                tokenGenerationClientId,
                tokenGenerationClientSecret
            )

        //Perform the update operation
        val response = BackendRepository.exportUpdateToCloud(
            features,
            Cloud.token,
            featureServerUrl
        )

        /*For now, we do not care what the update results state, just that it
            * is successful with no errors*/
        if (response.error != null ||
            Cloud.failureMessage(response.updateResults) != null){

            //fire failed
            withContext(Dispatchers.Main) {
                // Any non-null failureMessage result counts as failure, even when
                // response.error is null.
                notifyUpdateFailure(response)
            }

            return
        }

        //If it gets down here, fire state success
        withContext(Dispatchers.Main) {
            notifyUpdateSuccess()
        }

    }
    catch (exception: Exception){

        exception.printStackTrace()
        withContext(Dispatchers.Main) {
            notifyUpdateException(exception)
        }

    }

}


private fun notifyUpdateSuccess(){
    Cloud.cloudStateListener?.successful("Entries updated successfully")
}

private fun notifyConnectionFailure(){
    Cloud.cloudStateListener?.failed("Check your internet connection and try again")
}

private fun notifyUpdateFailure(response: ExportUpdateToJSONResponse){

    if (response.error != null){
        Cloud.cloudStateListener?.failed(response.error.message)
    }
    else {
        // Reached only when error is null, so the caller's check found a non-null
        // failureMessage result; the !! relies on this second call agreeing.
        Cloud.cloudStateListener?.failed(
            Cloud.failureMessage(response.updateResults)!!
        )
    }

}

private fun notifyNoEntries(){
    Cloud.cloudStateListener?.failed("There are no entries for this survey")
}

private fun notifyUpdateException(e: Exception){
    // A null exception message falls back to generic text.
    Cloud.cloudStateListener?.failed(e.message ?: "An internal error occurred, try again")
}
