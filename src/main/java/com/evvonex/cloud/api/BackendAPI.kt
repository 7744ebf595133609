/*
 * Retrofit interface for the cloud calls: fetching a token, adding and updating features through
 * form fields, posting summaries, uploading a file, downloading a config file and querying
 * features. Relative paths resolve against the base URL of the Retrofit instance. Only uploadFile
 * and getConfigFile take an Authorization header.
 */
package com.evvonex.cloud.api

import com.evvonex.cloud.models.Summary
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface BackendAPI {

    /**
     * A call that passes only the id and secret sends grant_type=client_credentials and
     * expiration=20.
     */
    @GET("token")
    suspend fun generateToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("grant_type") grant_type: String = "client_credentials",
        @Query("expiration") expiration: Long = 20,
    ): Response<TokenResponse>

    /**
     * Each map entry becomes one key=value pair in the URL-encoded body.
     */
    @FormUrlEncoded
    @Headers("Accept: */*", "Content-Type: application/x-www-form-urlencoded")
    @POST("addFeatures")
    suspend fun exportFeatures(
        @FieldMap featuresMap: Map<String, String>
    ): ExportToJSONResponse

    @FormUrlEncoded
    @Headers("Accept: */*", "Content-Type: application/x-www-form-urlencoded")
    @POST("updateFeatures")
    suspend fun updateFeatures(
        @FieldMap featuresMap: Map<String, String>
    ): ExportUpdateToJSONResponse

    @POST("api/Summary/AddSummary")
    suspend fun addSummary(
        @Body addSummary: List<Summary>
    ): AddSummaryResponse

    @Multipart
    @POST("api/File/UploadFiles")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Header("Authorization") authHeader: String,
    ): FileUploadResponse

    @GET
    suspend fun getConfigFile(
        @Url fileUrl: String,
        @Header("Authorization") authHeader: String
    ): Response<ResponseBody>

    /**
     * Called with only the where clause, it sends outFields=* and f=geojson, asking for every
     * field as GeoJSON.
     */
    @GET("query")
    suspend fun fetchFeatures(
        @Query("where") whereClause: String,
        @Query("outFields") outFields: String = "*",
        @Query("f") format: String = "geojson"
    ): FetchFeaturesResponse

}
