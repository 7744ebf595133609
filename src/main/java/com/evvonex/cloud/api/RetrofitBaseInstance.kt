/*
 * Builds one shared Gson-backed BackendAPI client on first access, taking its base URL from a
 * system property or a built-in default.
 */
package com.evvonex.cloud.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBaseInstance {
    /**
     * The property is read only once, so setting it after first access has no effect.
     */
    val backendAPI: BackendAPI = Retrofit.Builder()
        .baseUrl(System.getProperty("enumerationpad.cloudBaseUrl", "https://backend.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendAPI::class.java)
}
