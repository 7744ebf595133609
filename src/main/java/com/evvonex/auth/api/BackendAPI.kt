package com.evvonex.auth.api

import com.evvonex.auth.models.UserProfile
import okhttp3.MultipartBody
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
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call except login and forgotPassword takes the full Authorization header value as a
 * parameter, so callers must build it themselves. The compendium path starts with "/", so Retrofit
 * resolves it from the host root and drops any path in the base URL. The other paths are relative
 * to the base URL.
 */
interface BackendAPI {
    /**
     * Authenticate user and Get Access Token
     * @param loginMap Map of required Keys for getting Access Token
     * @return AuthResponse -> Object containing User Access Token
     */
    @Headers(
        "Accept: */*",
        "Content-Type: application/x-www-form-urlencoded"
    )
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun login(@FieldMap loginMap: Map<String, String>): Response<AuthResponse>

    /**
     * Get User Profile
     * @param id User ID
     * @param authHeader Header containing User Access Token
     * @return GetProfileByIdResponse -> Object containing User Profile and related to the provided Id
     */
    @GET("api/Profile/GetUserProfileById")
    suspend fun getProfileById(@Query("id") id: String, @Header("Authorization") authHeader: String): GetProfileByIdResponse

    /**
     * Get Client Details
     * @param id Client ID under which the user belongs
     * @return GetClientByIdResponse -> Object containing Client Details and related to the provided Id
     */
    @GET("api/Client/GetClientById")
    suspend fun getClientById(@Query("id") id:Int,@Header("Authorization")authHeader: String):GetClientByIdResponse

    /**
     * Get User Profile Picture
     * @param authHeader Header containing User Access Token
     * @param userId User ID
     * @return GetUserProfileImageResponse -> Object containing User profile picture
     */
    @GET("api/Profile/GetUserProfilePicture/{Id}")
    suspend fun getUserProfileImage(@Path("Id")userId: String,@Header("Authorization")authHeader: String):GetUserProfileImageResponse

    /**
     * Get Project Compendium related to the authenticated user
     * @param authHeader Header containing User Access Token
     * @param id Client ID under which the user belongs
     * @return GetProjectCompendiumByClientIdResponse -> Response containing the project compendiums of the client
     */
    @GET("/api/ProjectCompendium/GetProjectCompendiumsByClientId")
    suspend fun getProjectCompendiumsByClientId(
        @Query("Id")id:Int,
        @Header("Authorization")authHeader: String
    ): GetProjectCompendiumByClientIdResponse


    /**
     * Update the data of the authenticated user
     * @param authHeader Header containing User Access Token
     * @param profile User profile containing the updated details
     * @return UpdateAccountResponse ->  Response and Data models indicating the response state of the request made
     */
    @POST("api/Profile/UpdateAccount")
    suspend fun updateAccount(
        @Body profile: UserProfile,
        @Header("Authorization")authHeader: String
    ): UpdateAccountResponse

    /**
     * Upload the profile picture for the authenticated user
     * @param authHeader Header containing User Access Token
     * @param file Multipart part holding the profile image
     * @param userId User ID
     * @return ProfilePhotoUploadResponse ->  Response and Data models indicating the response state of the request made
     */
    @Multipart
    @POST("api/Profile/UploadUsersProfilePicture/{UserId}")
    suspend fun uploadProfileImage(@Part file: MultipartBody.Part, @Header("Authorization")authHeader: String,
                                   @Path("UserId")userId: String
    ):ProfilePhotoUploadResponse


    /**
     * Request for Password Reset
     * @param forgotPasswordMap Request body map
     * @return ForgotPasswordResponse ->  Response and Data indicating the state of the request made
     */

    @POST("api/Profile/ForgotPassword")
    suspend fun forgotPassword(
        @Body forgotPasswordMap: Map<String,String>
    ): ForgotPasswordResponse



}
