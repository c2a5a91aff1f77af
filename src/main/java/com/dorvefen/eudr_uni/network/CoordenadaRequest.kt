/*
 * Wire form of one vertex, with the same two fields as Coordenada.
 */
package com.dorvefen.eudr_uni.network

data class CoordenadaRequest(
    val lat: Double,
    val lng: Double
)
