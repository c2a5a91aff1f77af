package com.dorvefen.eudr_uni.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Backend address: the system property eudr.api.url, else the backend on this machine
     * (stubs/.../backend/BackendServer, port 8000). Settable, e.g. to a backend on a free port.
     */
    var baseUrl: String = System.getProperty("eudr.api.url", "http://localhost:8000/")

    val apiKey: String = System.getProperty("eudr.api.key", "eudr-local-key")

    /**
     * Builds a new Retrofit on every read, so a changed baseUrl applies from the next call; the
     * URL must end in "/".
     */
    val apiService: ApiService
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
