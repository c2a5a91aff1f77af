package com.dorvefen.eudr_uni.network

/**
 * One lot as the backend expects it; property names are the wire names.
 */
data class LoteItemRequest(
    val nombre: String,
    val peso: Int,
    val fecha_iso: String,
    val parcela_id: Long,
    val tipo_grano: String,
    val hash: String
)
