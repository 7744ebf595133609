/*
 * Wraps the auth backend calls in suspend functions on one stateless object. Each builds its
 * request pieces (a form map, a multipart photo part or a "Bearer " header from a bare token) and
 * passes them to RetrofitBaseInstance.backendAPI, returning the result unchanged. Login and
 * forgot-password take no token, and the other calls prefix the token they are given. Only login
 * returns the raw Response, so its caller can check the status; the other calls return the parsed
 * body.
 */
package com.evvonex.auth.repos

import com.evvonex.auth.api.AuthResponse
import com.evvonex.auth.api.ForgotPasswordResponse
import com.evvonex.auth.api.GetClientByIdResponse
import com.evvonex.auth.api.GetProfileByIdResponse
import com.evvonex.auth.api.GetProjectCompendiumByClientIdResponse
import com.evvonex.auth.api.GetUserProfileImageResponse
import com.evvonex.auth.api.ProfilePhotoUploadResponse
import com.evvonex.auth.api.RetrofitBaseInstance
import com.evvonex.auth.api.UpdateAccountResponse
import com.evvonex.auth.models.UserProfile
import com.evvonex.auth.utils.Constants
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

object BackendRepository {

    /**
     * The form sends grant_type as Constants.PASSWORD, so its value is the text "password", which
     * is also the key of the password field.
     */
    suspend fun login(username: String, password: String): Response<AuthResponse> {
        val authPayload = mapOf(
            Constants.USERNAME to username,
            Constants.PASSWORD to password,
            Constants.CLIENT_ID to "YOUR_CLIENT_ID",
            Constants.CLIENT_SECRET to "YOUR_CLIENT_SECRET",
            Constants.GRANT_TYPE to Constants.PASSWORD,
            "scope" to "GISProject.Web.ServerAPI"
        )
        return RetrofitBaseInstance.backendAPI.login(authPayload)
    }

    /**
     * The token must be passed bare: a value already starting with "Bearer " would go out as
     * "Bearer Bearer ...".
     */
    suspend fun getClientById(id: Int, token: String): GetClientByIdResponse {
        return RetrofitBaseInstance.backendAPI.getClientById(id, authHeader = "Bearer $token")
    }

    /**
     * Sends a one-entry form map keyed "email", with no authorization header.
     */
    suspend fun forgotPassword(email: String): ForgotPasswordResponse {
        val authPayload = mapOf(
            Constants.EMAIL to email
        )
        return RetrofitBaseInstance.backendAPI.forgotPassword(authPayload)
    }

    suspend fun getProfileById(userId: String, token: String): GetProfileByIdResponse {
        return RetrofitBaseInstance.backendAPI.getProfileById(userId, authHeader = "Bearer $token")
    }

    suspend fun updateAccount(updateAccountBody: UserProfile, token: String): UpdateAccountResponse {
        return RetrofitBaseInstance.backendAPI.updateAccount(updateAccountBody, authHeader = "Bearer $token")
    }

    suspend fun getUserProfileImage(userId: String, token: String): GetUserProfileImageResponse {
        return RetrofitBaseInstance.backendAPI.getUserProfileImage(userId, authHeader = "Bearer $token")
    }

    suspend fun uploadUserProfilePhoto(file: File, token: String, userId: String): ProfilePhotoUploadResponse {
        // The whole file goes into a single part named "photo" under its own file name, while
        // userId is passed as a separate argument outside the part.
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("photo", file.name, requestBody)
        return RetrofitBaseInstance.backendAPI.uploadProfileImage(part, "Bearer $token", userId)
    }

    suspend fun getProjectCompendiumByClientId(clientId: Int, token: String): GetProjectCompendiumByClientIdResponse {
        return RetrofitBaseInstance.backendAPI.getProjectCompendiumsByClientId(clientId, authHeader = "Bearer $token")
    }

}
