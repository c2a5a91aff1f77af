/*
 * Request body describing one parcel to sync: name, boundary polygon, location, product names and
 * hash.
 */
package com.dorvefen.eudr_uni.network

/**
 * When a caller omits provincia or distrito, they default to empty strings.
 */
data class ParcelaSyncRequest(
    val nombre_parcela: String,
    val poligono: List<CoordenadaRequest>,
    val departamento: String,
    val provincia: String = "",
    val distrito: String = "",
    val productos_nombres: List<String>,
    val nft_hash: String
)
