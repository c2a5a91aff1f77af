/*
 * Login credentials and the backend's replies; token and message may be absent.
 */
package com.dorvefen.eudr_uni.network

data class LoginRequest(
    val email: String,
    val password: String
)

data class LoginResponse(
    val token: String?
)

data class SyncUserResponse(
    val message: String?
)
