package com.dorvefen.eudr_uni.network

// Wrapper con la lista — se serializa como { lotes: [...] }
data class LoteSyncRequest(
    val lotes: List<LoteItemRequest>
)
