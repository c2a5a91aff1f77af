/*
 * One lot record, carried in the lotes list of LoteSyncRequest.
 */
package com.dorvefen.eudr_uni.data

data class LoteData(
    val nombreCosecha: String,
    val pesoKg: Double,
    val fecha: String,
    val parcela_id: Long,
    val producto_nombre: String,
    val hash: String
)
