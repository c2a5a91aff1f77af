package com.dorvefen.eudr_uni.network

// Respuesta del backend con el detalle por lote
data class LoteSyncResponse(
    val message: String,
    val detalles: List<LoteSyncDetail>
)
