package com.dorvefen.eudr_uni.network

/**
 * Finished products (acopios) sent in one call; the backend answers with a LoteSyncResponse.
 */
data class AcopioSyncRequest(
    val acopios: List<AcopioItemRequest>
)

/**
 * Property names are the JSON field names; renaming one changes what the backend receives.
 */
data class AcopioItemRequest(
    val merkle_root: String,
    val peso: Double,
    val fecha_creacion: String,
    val hash: String
)
