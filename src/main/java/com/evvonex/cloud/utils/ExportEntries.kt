/*
 * Exports a SQLite table's entries as JSON to a cloud URL and reports the outcome through
 * Cloud.cloudStateListener. It reads the entries, refreshes the shared Cloud.token when it is
 * stale, posts the entries, and sends the summary only after an export with no error and no
 * failure message.
 */
package com.evvonex.cloud.utils

import android.database.sqlite.SQLiteOpenHelper
import com.evvonex.cloud.models.Summary
import com.evvonex.cloud.repositories.BackendRepository
import com.evvonex.cloud.repositories.DatabaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportEntries(
    openHelper: SQLiteOpenHelper?,
    tableName: String,
    esriId: String,
    esriSecret: String,
    url: String,
    summary: Summary
) {
    // A missing helper ends the export before any database read or network call.
    if (openHelper == null) {
        Cloud.cloudStateListener?.failed("An error occurred in the database, restart the app")
        return
    }

    try {
        // A null JSON result means there is nothing left to export, so the listener is told on the
        // main dispatcher and the function returns.
        val entryJSON = DatabaseRepository.getDatabaseEntriesInJSONForFeatureAdd(
            openHelper.readableDatabase,
            tableName
        ) ?: run {
            withContext(Dispatchers.Main) {
                Cloud.cloudStateListener?.failed("All exportable entries have been exported")
            }
            return
        }

        // Regenerate the token once it is older than 20 minutes
        if (Cloud.timeTokenWasLastGenerated + (1000 * 60 * 20) < System.currentTimeMillis()) {
            // This runs before exportToCloud, so the export reads whatever token this call leaves
            // in Cloud.token.
            Cloud.generateToken(esriId, esriSecret)
        }

        val exportResult = BackendRepository.exportToCloud(entryJSON, Cloud.token, url)
        when {
            // The error check comes first, so failureMessage is consulted only when error is null.
            exportResult.error != null -> {
                withContext(Dispatchers.Main) {
                    reportExportFailure(exportResult)
                }
            }

            // A non-null failureMessage result counts as a failed export even when no error was
            // returned.
            Cloud.failureMessage(exportResult.addResults) != null -> {
                withContext(Dispatchers.Main) {
                    reportExportFailure(exportResult)
                }
            }

            else -> {
                // The summary is sent only after a clean export, and its response is reported
                // together with the export result.
                val summaryResponse = BackendRepository.addSummary(summary)
                withContext(Dispatchers.Main) {
                    reportExportSuccess(summaryResponse, exportResult)
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the database read, token generation or network calls land here, and the
        // listener gets the localized message or a fallback.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Cloud.cloudStateListener?.failed(e.localizedMessage ?: "An unknown error occurred")
        }
    }
}
