/*
 * One element of LoteSyncResponse.detalles, tied to a lot by lote_index.
 */
package com.dorvefen.eudr_uni.data

data class LoteSyncDetail(
    val lote_index: Int,
    val status: String,
    val server_hash: String,
    val hash_match: Boolean,
    val server_id: Long
)
