package com.evvonex.auth.api

import android.util.Base64
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

data class AuthResponse(
    val access_token: String,
    val expires_in: Int,
    val scope: String,
    val token_type: String,
    val error: String?,
    val error_description: String?
){
    /**
     * Both fields are overwritten by their getters on every call, so a value passed to a setter is
     * replaced by the next get.
     */
    private var accessTokenDecoded :String = ""
    private var clientId  : Int = 0
    fun setAccessTokenDecoded (accessTokenDecoded :String){
        this.accessTokenDecoded= accessTokenDecoded
    }

    // Decodes the payload segment of the JWT access token
    fun getAccessTokenDecoded (): String {
    try {
        // A JWT is header.payload.signature, so index 1 is the payload segment.
        val strEncoded =  access_token.split(Regex("\\.")).toTypedArray()[1]

        accessTokenDecoded = getJson(strEncoded)
    } catch (e: Exception) {
        accessTokenDecoded = ""
    }

    return accessTokenDecoded
    }

    fun setClientId (clientId :Int){
        this.clientId= clientId
    }

    // Reads the client id from the "TenantId" claim of the decoded token
    fun getClientId(): Int {
        try {
            var accessTokenObj: JSONObject = JSONObject(getAccessTokenDecoded())
            clientId = Integer.parseInt(accessTokenObj.getString("TenantId"))
        }catch (e: Exception) {
            // A payload that is not JSON, or has no numeric TenantId claim, yields 0.
            clientId = 0
        }
        return clientId
    }



    private fun getJson(strEncoded: String) : String{
        // URL_SAFE handles the '-' and '_' characters of base64url, which JWT segments use.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }
}
