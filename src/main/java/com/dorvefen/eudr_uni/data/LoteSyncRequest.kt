/*
 * Wraps a list of LoteData records, and an empty list is allowed.
 */
package com.dorvefen.eudr_uni.data

data class LoteSyncRequest(
    val lotes: List<LoteData>
)
