package com.dorvefen.eudr_uni.data

/**
 * One polygon vertex as the hash payloads and the backend see it.
 */
data class Coordenada(
    val lat: Double,
    val lng: Double
)
