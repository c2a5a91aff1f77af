/*
 * Retrofit interface for the backend. Each suspend function is one POST whose body the installed
 * Gson converter serializes. The returned Response carries the status code and parsed body, so
 * HTTP error statuses do not throw.
 */
package com.dorvefen.eudr_uni.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Backend calls; every call carries the API key, the sync calls also the "Bearer <token>" header.
 */
interface ApiService {
    /**
     * No Authorization header, so this works before any token exists.
     */
    @POST("api/usuarios/sync")
    suspend fun syncUser(@Header("X-API-Key") apiKey: String, @Body request: SyncUserRequest): Response<SyncUserResponse>

    /**
     * A successful answer may still carry a null token.
     */
    @POST("api/auth/login")
    suspend fun login(@Header("X-API-Key") apiKey: String, @Body request: LoginRequest): Response<LoginResponse>

    /**
     * The authorization value is sent exactly as the caller passes it.
     */
    @POST("api/parcelas/sync")
    suspend fun syncParcela(
        @Header("X-API-Key") apiKey: String,
        @Header("Authorization") authorization: String,
        @Body request: ParcelaSyncRequest
    ): Response<ParcelaSyncResponse>

    @POST("api/lotes/sync")
    suspend fun syncLotes(
        @Header("X-API-Key") apiKey: String,
        @Header("Authorization") authorization: String,
        @Body request: LoteSyncRequest
    ): Response<LoteSyncResponse>

    /**
     * Uses the same response type as the lot sync.
     */
    @POST("api/acopios/sync")
    suspend fun syncAcopio(
        @Header("X-API-Key") apiKey: String,
        @Header("Authorization") authorization: String,
        @Body request: AcopioSyncRequest
    ): Response<LoteSyncResponse>
}
