/*
 * Returns a new Gson-backed BackendAPI client for the caller's base URL each time, so callers may
 * target different hosts.
 */
package com.evvonex.cloud.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFetchFeaturesInstance {
    /**
     * The url must parse as HTTP(S), and a path must end with a slash.
     */
    fun backendApi(url: String): BackendAPI {
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(BackendAPI::class.java)
    }
}
