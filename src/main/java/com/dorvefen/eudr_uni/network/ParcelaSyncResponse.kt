package com.dorvefen.eudr_uni.network

import com.google.gson.annotations.SerializedName

// Respuesta del backend a la sincronización de una parcela
data class ParcelaSyncResponse(
    @SerializedName("server_id") val serverId: Long,
    @SerializedName("server_nft_hash") val serverNftHash: String,
    val match: Boolean,
    val message: String
)
