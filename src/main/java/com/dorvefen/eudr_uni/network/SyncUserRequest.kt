package com.dorvefen.eudr_uni.network

// Request: lo que enviamos al backend
data class SyncUserRequest(
    val nombre: String,
    val email: String,
    val password: String,
    val dni: String,
    val telefono: String,
    val rol: String
)
