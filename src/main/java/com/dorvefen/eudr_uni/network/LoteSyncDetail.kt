package com.dorvefen.eudr_uni.network

import com.google.gson.annotations.SerializedName

// Respuesta: el backend confirmó que el hash recibido coincide (o no) con el suyo
data class LoteSyncDetail(
    @SerializedName("lote_index") val loteIndex: Int,
    val status: String,
    @SerializedName("server_hash") val serverHash: String,
    @SerializedName("hash_match") val hashMatch: Boolean,
    @SerializedName("server_id") val serverId: Long
)
