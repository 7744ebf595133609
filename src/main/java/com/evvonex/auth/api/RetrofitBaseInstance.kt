/*
 * Single shared Retrofit client, built once when the object is first accessed.
 */
package com.evvonex.auth.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBaseInstance {

    /**
     * The base URL is read from the enumerationpad.authBaseUrl system property only at that first
     * access, else the default; Gson converts bodies.
     */
    val backendAPI: BackendAPI = Retrofit.Builder()
        .baseUrl(System.getProperty("enumerationpad.authBaseUrl", "https://api.backend.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendAPI::class.java)
}
