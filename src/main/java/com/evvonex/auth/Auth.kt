/*
 * Handles sign-in, session restore, logout, password reset, phone update and profile picture
 * upload for an Android app, and reports progress through listener interfaces that the caller
 * object may implement. performLogin checks the input and fetches a token off the main thread. It
 * turns the token's JWT payload into a CurrentUser, then loads the profile with its image and,
 * when the token names a client, the client with its project compendiums. Users who are not
 * approved, or whose client is not activated, are turned away. On success the token, profile and
 * client are saved as JSON through SharedPrefUtils; isAuthenticated rebuilds _currentUser from
 * those saved values, and performLogout deletes them. Work starts on a Main-dispatcher scope and
 * moves to IO for network calls, so listener callbacks are made on the main thread.
 */
package com.evvonex.auth

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.evvonex.auth.api.AuthResponse
import com.evvonex.auth.api.ForgotPasswordResponse
import com.evvonex.auth.api.UpdateAccountResponse
import com.evvonex.auth.listeners.AuthStateListener
import com.evvonex.auth.listeners.ForgotPasswordListener
import com.evvonex.auth.listeners.UpdateAccountStateListener
import com.evvonex.auth.models.Client
import com.evvonex.auth.models.CurrentUser
import com.evvonex.auth.models.ProjectCompendium
import com.evvonex.auth.models.UserProfile
import com.evvonex.auth.repos.BackendRepository
import com.evvonex.auth.utils.Constants
import com.evvonex.auth.utils.SharedPrefUtils
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * caller is cast to each listener interface on its own; any interface it does not implement leaves
 * that field null, and the matching entry point throws RuntimeException when called.
 */
class Auth(caller: Any?, private val context: Context) {

    /**
     * Set only by a successful performLogin or by isAuthenticated returning true; getCurrentUser
     * before either throws UninitializedPropertyAccessException.
     */
    internal lateinit var _currentUser: CurrentUser

    /**
     * Launched jobs begin on the main thread, and each network call is wrapped in
     * withContext(Dispatchers.IO).
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    internal var listener: AuthStateListener? = caller as? AuthStateListener

    private var forgotPasswordListener: ForgotPasswordListener? = caller as? ForgotPasswordListener

    private var updateAccountStateListener: UpdateAccountStateListener? = caller as? UpdateAccountStateListener

    /**
     * Working copy built up during performLogin; every failure path after the login request sets
     * it back to null.
     */
    internal var userAfterLogin: CurrentUser? = null
    // ----------------------------------------------------------------Login------------------------------------------------------------------------------------
    fun performLogin(email: String?, password: String?) = coroutineScope.launch {
        // Thrown inside the launched coroutine, so it goes to the scope's uncaught-exception
        // handling, not to the caller of performLogin.
        val tempListener = listener ?: throw RuntimeException("You need to set auth state listener")
        tempListener.authStateLoading()

        if (!isEmailValid(email) || !isPasswordValid(password)) {
            tempListener.authStateFailed("Check all fields and try again")
        } else {
            try {
                val authResponse: Response<AuthResponse> = withContext(Dispatchers.IO) {
                    BackendRepository.login(email!!, password!!)
                }

                // handleLoginResponse has already sent the failure callback when it returns null,
                // so the coroutine just stops here.
                userAfterLogin = handleLoginResponse(authResponse)
                if(userAfterLogin == null) return@launch

                // return@withContext leaves only this IO block; once userAfterLogin is null, the
                // let below skips storing and the success callback.
                withContext(Dispatchers.IO) {
                    val userPayload = userAfterLogin!!
                    val sub = userPayload.sub
                    val accessToken = userPayload.access_token!!

                    val profile: UserProfile = getUserProfileById(sub, accessToken)

                    // Exact string compare, so any other status, including null, rejects the
                    // login.
                    if (profile.approvalStatus != "Approved") {
                        withContext(Dispatchers.Main) {
                            tempListener.authStateFailed("Hello ${profile.firstName}, you are not approved to use the app")
                        }
                        userAfterLogin = null
                        return@withContext
                    }

                    userPayload.profile = profile

                    // An empty clientId means the user has no client and the client steps are
                    // skipped; a non-numeric one makes toInt throw NumberFormatException, which
                    // the generic catch reports.
                    if(userPayload.clientId.isNotEmpty()) {
                        val clientId = userPayload.clientId.toInt()

                        val client: Client = getClientById(clientId, accessToken)

                        if (client.clientProgress != "Activated") {
                            withContext(Dispatchers.Main) {
                                tempListener.authStateFailed("Hello ${profile.firstName}, your current client is not activated to use the app")
                            }
                            userAfterLogin = null
                            return@withContext
                        }

                        // Compendiums are attached to the client before the client is attached to
                        // the user, so the saved client JSON includes them.
                        client.projectCompendiums = getProjectCompendiumByClientId(client.id, accessToken)
                        userPayload.client = client
                    }
                }
                // Order is: set _currentUser, save it to preferences, then report success.
                userAfterLogin?.let {
                    _currentUser = it
                    storeLoginPayloads(it)
                    withContext(Dispatchers.Main) { tempListener.authStateSuccess("Login was successful", _currentUser) }
                }

            }catch (e: IOException) {
                userAfterLogin = null
                e.printStackTrace()
                tempListener.authStateFailed("Check your internet connection and try again")
            } catch (e: HttpException) {
                userAfterLogin = null
                e.printStackTrace()
                tempListener.authStateFailed("Check your internet connection and try again")
            } catch (e: Exception) {
                userAfterLogin = null
                e.printStackTrace()
                tempListener.authStateFailed("An error occurred during authentication, try again")
            }

        }
    }
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun handleLoginResponse(response: Response<AuthResponse>?): CurrentUser? {

        if (response == null) {
            listener?.authStateFailed("An error occurred during login")
            return null
        }

        // For a successful body, the decoded access-token payload is parsed into the user, and the
        // raw token is attached to it.
        if (response.isSuccessful) {
            response.body()?.let {
                return getUserFrom(it.getAccessTokenDecoded(), it.access_token)
            }
        }

        // A successful response without a body is reported like an error response
        val errorJson = response.errorBody()?.string()
        // A missing error body makes errorJson!! throw; performLogin's generic catch then reports
        // it.
        val authErrorResponse = Gson().fromJson(errorJson!!, AuthResponse::class.java)
        // The server's error_description is shown to the user unchanged.
        listener!!.authStateFailed(authErrorResponse.error_description!!)
        return null
    }

    /**
     * On a server error it switches to Main for the callback, then throws so the calling login
     * flow stops.
     */
    internal suspend fun getClientById(id: Int, token: String): Client {
        val clientServerResponse = BackendRepository.getClientById(id, token)
        if (!clientServerResponse.hasErrors) {
            return clientServerResponse.client
        } else {
            withContext(Dispatchers.Main) { listener?.authStateFailed("An error occurred while logging in, try again") }
            throw NullPointerException()
        }
    }

    internal suspend fun getUserProfileById(id: String, token: String): UserProfile {
        val userProfileServerResponse = BackendRepository.getProfileById(id, token)
        if (!userProfileServerResponse.hasErrors) {
            userProfileServerResponse.userProfile.let {
                // A failed image fetch returns null and leaves the profile's image field
                // untouched; it does not fail the login.
                val imageBase64String = getUserProfileImage(id, token)
                imageBase64String?.let { image-> it.imageBase64String = image }

                return it
            }
        } else {
            withContext(Dispatchers.Main) {
                listener?.authStateFailed("An error occurred while logging in, try again")

            }
            throw NullPointerException()
        }
    }

    internal suspend fun getProjectCompendiumByClientId(id: Int, token: String): List<ProjectCompendium> {
        val projectCompendiumServerResponse = BackendRepository.getProjectCompendiumByClientId(id, token)
        if (!projectCompendiumServerResponse.hasErrors) {
            return projectCompendiumServerResponse.projectCompendiums
        }
        else {
            withContext(Dispatchers.Main) { listener?.authStateFailed("An error occurred while logging in, try again") }
            throw NullPointerException()
        }
    }

    /**
     * Gson maps the payload's JSON keys onto CurrentUser fields; the raw token is stored so later
     * requests can read access_token.
     */
    private fun getUserFrom(payloadJSON: String, token: String?): CurrentUser {
        val user = Gson().fromJson(payloadJSON, CurrentUser::class.java)
        user.access_token = token
        return user
    }

    private fun getClientFrom(payload: String): Client? = Gson().fromJson(payload, Client::class.java)

    private fun getUserProfileFrom(payload: String): UserProfile = Gson().fromJson(payload, UserProfile::class.java)

    fun getCurrentUser() = _currentUser

    private fun isEmailValid(email: String?): Boolean {
        val emailRegex = Constants.EMAIL_REGEX
        return email != null && email.isNotEmpty() && email.matches(emailRegex)
    }

    private fun isPasswordValid(password: String?): Boolean {
        // Length is the only rule: "abcdef" passes and "abc12" fails.
        return password != null && password.length >= 6
    }

    private fun saveClientData(payload: String) {
        val sharedPrefUtils = SharedPrefUtils(context)

        sharedPrefUtils.saveClientData(payload)
    }

    private fun saveUserProfileData(payload: String) {
        val sharedPrefUtils = SharedPrefUtils(context)

        sharedPrefUtils.saveUserProfileData(payload)
    }

    private fun saveCurrentUserToken(token: String) {
        val sharedPrefUtils = SharedPrefUtils(context)

        sharedPrefUtils.saveAccessToken(token)
    }

    // Returns the JSON payload section of a JWT
    private fun decode(token: String): String? {
        return try {
            // For header.payload.signature, index 1 is the payload part, so the token must contain
            // at least one dot.
            val split = token.split("\\.".toRegex()).toTypedArray()
            getJson(split[1])
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }

    private fun getJson(strEncoded: String): String {
        // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }

    /**
     * Works only from stored data, with no network call: a token and saved profile are required,
     * and client data is optional.
     */
    fun isAuthenticated(): Boolean {
        val sharedPrefUtils = SharedPrefUtils(context)

        val accessToken = sharedPrefUtils.getAccessToken()

        if (accessToken != null) {
            decode(accessToken)?.let { decodedToken ->
                getUserFrom(decodedToken, accessToken)?.let { user ->
                    val profileData = sharedPrefUtils.getUserProfileData()

                    if (profileData != null) {
                        // With a token but no stored profile, the session is not restored and
                        // false is returned.
                        getUserProfileFrom(profileData)?.let { user.profile = it } ?: return false
                    } else {
                        return false
                    }

                    val clientData = sharedPrefUtils.getClientData()

                    // A missing client entry leaves user.client unset, but authentication still
                    // succeeds.
                    if (clientData != null)
                        user.client = getClientFrom(clientData)

                    _currentUser = user
                }?: return false
            }?: return false

            return true
        } else {
            return false
        }
    }

    /**
     * Only stored values are cleared; the in-memory _currentUser and userAfterLogin are left as
     * they are.
     */
    fun performLogout() {
        val sharedPrefUtils = SharedPrefUtils(context)
        sharedPrefUtils.deleteAccessToken()
        sharedPrefUtils.deleteUserProfileData()
        sharedPrefUtils.deleteClientData()
    }

    fun forgotPassword(email: String?) = coroutineScope.launch {
        // The local val has the same name as the field, so later lines in this block use the
        // non-null local.
        val forgotPasswordListener = forgotPasswordListener ?: throw RuntimeException("You need to set forgot state listener")
        forgotPasswordListener.forgotPasswordStateLoading()

        if (!isEmailValid(email)) {
            forgotPasswordListener.forgotPasswordStateFailed("Wrong email format")
        } else {
            var forgotPasswordResponse: ForgotPasswordResponse? = null
            try {

                // withContext returns after the IO call, so the response is read only after it has
                // been assigned, and a network failure is thrown here, into the catch below.
                withContext(Dispatchers.IO) {
                    forgotPasswordResponse = BackendRepository.forgotPassword(email!!)
                }

                // A null response and one flagged hasErrors get the same failure message.
                if (forgotPasswordResponse == null || forgotPasswordResponse!!.hasErrors)
                    forgotPasswordListener.forgotPasswordStateFailed("An error occurred, check your email and try again")
                else forgotPasswordListener.forgotPasswordStateSuccess("A mail containing details to reset your password has been sent to your provided email")

            } catch (e: IOException) {
                forgotPasswordListener.forgotPasswordStateFailed("Check your internet connection")
            }
        }
    }

    /**
     * phoneNumber defaults to "", so a call without it reports "Nothing to update".
     */
    fun updateAccount(phoneNumber: String = "", user: CurrentUser) = coroutineScope.launch {
        val updateAcctStateListener = updateAccountStateListener ?: throw RuntimeException("You need to set the UpdateAccountStateListener")
        updateAcctStateListener.updateStateLoading()

        // phoneNumber is checked only for emptiness. The request sends user.profile with the new number.
        if (phoneNumber.isEmpty()) {
            updateAcctStateListener.updateStateFailed("Nothing to update")
        } else {
            var updateAccountResponse: UpdateAccountResponse? = null

            try {
                withContext(Dispatchers.IO) {
                    // A Gson copy carries the new number; data-class copy() would reject the profile's null fields.
                    val profile = Gson().fromJson(Gson().toJson(user.profile), UserProfile::class.java).also { it.phoneNumber = phoneNumber }
                    // A null access_token makes !! throw inside the IO block, which the catch
                    // below reports.
                    updateAccountResponse = BackendRepository.updateAccount(profile, user.access_token!!)
                }

                // Runs back on Main after the IO block returns, so its callbacks are made on the
                // main thread.
                handleUpdateAccountResponse(updateAccountResponse, user, phoneNumber)

            } catch (e: Exception) {
                e.printStackTrace()

                updateAcctStateListener.updateStateFailed("An error occurred, check your internet connection")
            }
        }
    }

    /**
     * Only on success is the caller's user.profile changed in place and saved; on failure it keeps
     * the old number, because the request used a copy.
     */
    private fun handleUpdateAccountResponse(updateAccountResponse: UpdateAccountResponse?, user: CurrentUser, phoneNumber: String) {
        if (updateAccountResponse == null || updateAccountResponse.hasErrors) {
            updateAccountStateListener!!.updateStateFailed("Profile update failed, try again")
        } else {
            updateAccountStateListener!!.updateStateSuccess("Profile has been updated successfully")
            user.profile.phoneNumber = phoneNumber

            val updatedProfile = Gson().toJson(user.profile, UserProfile::class.java)
            saveUserProfileData(updatedProfile)
        }
    }

    /**
     * Errors give null rather than an exception, so image problems are never fatal to the caller.
     */
    private suspend fun getUserProfileImage(id: String, token: String): String? {
        val imageResponse = BackendRepository.getUserProfileImage(id, token)
        if (!imageResponse.hasErrors) {
            return imageResponse.payload
        } else {
            return null
        }
    }

    /**
     * A suspend function outside the scope: the caller picks the dispatcher, and the result comes
     * back as a message string, not through a listener.
     */
    suspend fun uploadUserProfilePicture(file: File, user: CurrentUser, imageBase64String: String?): String {
        return try {

            val imageUploadResult = BackendRepository.uploadUserProfilePhoto(file, user.access_token!!, user.sub)
            val payload: Any? =  imageUploadResult.payload
            return when {
                // A payload that is not a Boolean throws ClassCastException here, and the catch
                // returns that message; true saves the new image locally.
                payload != null && payload as Boolean -> {
                    user.profile.imageBase64String = imageBase64String

                    val updatedProfile = Gson().toJson(user.profile, UserProfile::class.java)
                    saveUserProfileData(updatedProfile)
                    "Image uploaded successfully"
                }

                else -> { imageUploadResult.errors[0] as String }
            }
        } catch (e: Exception) {
             // Any failure, network or cast, comes back as the exception's message instead of
             // being thrown.
             e.message ?: e.localizedMessage
        }
    }

    /**
     * Saves in order: token, client JSON, then profile JSON; a null access_token throws before
     * anything is written.
     */
    private fun storeLoginPayloads(user: CurrentUser) {
        val accessToken = user.access_token

        saveCurrentUserToken(accessToken!!)

        val userClientJson = Gson().toJson(user.client)
        saveClientData(userClientJson)

        val userProfileJson = Gson().toJson(user.profile)
        saveUserProfileData(userProfileJson)
    }
}
