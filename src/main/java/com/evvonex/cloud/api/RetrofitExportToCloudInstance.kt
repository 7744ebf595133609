/*
 * Builds a fresh Gson-backed BackendAPI client for the given base URL on each call, caching
 * nothing.
 */
package com.evvonex.cloud.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitExportToCloudInstance {
    /**
     * Retrofit rejects a malformed url here, and one with a path must end in a slash.
     */
    fun backendApi(url: String): BackendAPI {
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(BackendAPI::class.java)
    }
}
