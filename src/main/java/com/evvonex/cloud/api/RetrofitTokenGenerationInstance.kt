/*
 * Holds a single BackendAPI client, built once on first access, whose base URL comes from a system
 * property with a fallback default.
 */
package com.evvonex.cloud.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitTokenGenerationInstance {
    /**
     * Changing the property after first use does not rebuild this client.
     */
    val backendAPI: BackendAPI = Retrofit.Builder()
        .baseUrl(System.getProperty("enumerationpad.arcgisTokenUrl", "https://www.arcgis.com/sharing/rest/oauth2/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendAPI::class.java)
}
