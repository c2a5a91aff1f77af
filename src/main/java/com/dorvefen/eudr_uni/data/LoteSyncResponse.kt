/*
 * Pairs a message string with a list of LoteSyncDetail records.
 */
package com.dorvefen.eudr_uni.data

data class LoteSyncResponse(
    val message: String,
    val detalles: List<LoteSyncDetail>
)
