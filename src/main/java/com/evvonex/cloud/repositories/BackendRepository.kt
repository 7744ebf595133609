/*
 * Wraps each remote call the library makes in a suspend function, so callers run it from a
 * coroutine and get back the response type. The two export functions and fetchFeatures first
 * normalise the dataset URL and pass it to a per-URL API instance. The token, config, upload and
 * summary calls go through shared instances. Export parameters all travel as strings in a single
 * form map, and the config and upload calls prefix the token with 'Bearer '.
 */
package com.evvonex.cloud.repositories

import com.evvonex.cloud.api.AddSummaryResponse
import com.evvonex.cloud.api.ExportToJSONResponse
import com.evvonex.cloud.api.ExportUpdateToJSONResponse
import com.evvonex.cloud.api.FetchFeaturesResponse
import com.evvonex.cloud.api.FileUploadResponse
import com.evvonex.cloud.api.RetrofitBaseInstance
import com.evvonex.cloud.api.RetrofitExportToCloudInstance
import com.evvonex.cloud.api.RetrofitFetchFeaturesInstance
import com.evvonex.cloud.api.RetrofitTokenGenerationInstance
import com.evvonex.cloud.api.TokenResponse
import com.evvonex.cloud.models.Summary

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * A repository class that serves as an intermediate between
 * the background functions and our API. This has the benefit of simplifying
 * refactoring since only the repository will have to change when given
 * small breaking changes to the API, thus significantly reducing maintenance
 * cost
 * @property exportToCloud Method to export features to an online layer/ table
 * */
object BackendRepository {
    suspend fun exportToCloud(featureJSON : String, token: String, datasetUrl : String) : ExportToJSONResponse{
        val datasetURL = if(datasetUrl.last() != '/') "$datasetUrl/" else datasetUrl
        // Every value, booleans included, is passed as a string. rollbackOnFailure is 'true' for
        // adds, so a failure on one feature rolls back the whole batch, and 'f' set to 'json' asks
        // for a JSON reply.
        val map = mapOf(
            "features" to featureJSON,
            "token" to token,
            "gdbVersion" to "SDE.DEFAULT",
            "rollbackOnFailure" to "true",
            "timeReferenceUnknownClient" to "true",
            "f" to "json")
        return RetrofitExportToCloudInstance.backendApi(datasetURL).exportFeatures(map)
    }
    suspend fun exportUpdateToCloud(featureJSON : String, token: String, datasetUrl : String) : ExportUpdateToJSONResponse{
        val datasetURL = if(datasetUrl.last() != '/') "$datasetUrl/" else datasetUrl
        // Differs from the add map: rollbackOnFailure and timeReferenceUnknownClient are 'false'
        // here, and trueCurveClient 'true' is sent only for updates.
        val map = mapOf(
            "features" to featureJSON,
            "token" to token,
            "gdbVersion" to "SDE.DEFAULT",
            "rollbackOnFailure" to "false",
            "timeReferenceUnknownClient" to "false",
            "trueCurveClient" to "true",
            "f" to "json")
        return RetrofitExportToCloudInstance.backendApi(datasetURL).updateFeatures(map)
    }

    suspend fun generateToken(clientId: String, clientSecret : String) : Response<TokenResponse> {
        return RetrofitTokenGenerationInstance.backendAPI.generateToken(clientId, clientSecret)
    }

    suspend fun getConfigFilesFromCloud(url: String, token : String): Response<ResponseBody> {
        // The 'Bearer ' prefix is added here, so callers pass the bare token and not one that is
        // already prefixed.
        return RetrofitBaseInstance.backendAPI.getConfigFile(url, "Bearer $token")
    }

    suspend fun uploadFile(file : File, token: String) : FileUploadResponse {
        // The whole file becomes the body of a multipart part named 'file', which carries the
        // file's own name.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        return RetrofitBaseInstance.backendAPI.uploadFile(body, "Bearer $token",)
    }

    suspend fun addSummary(addSummary: Summary) : AddSummaryResponse {
        // The single summary is wrapped in a one-element list before it is sent.
        return RetrofitBaseInstance.backendAPI.addSummary(listOf(addSummary))
    }
    suspend fun fetchFeatures(whereClause : String, datasetUrl : String) : FetchFeaturesResponse{
        val datasetURL = if(datasetUrl.last() != '/') "$datasetUrl/" else datasetUrl
        return RetrofitFetchFeaturesInstance.backendApi(datasetURL).fetchFeatures(whereClause)
    }
}
