/*
 * Room access to finished_products. The list queries return Flows that emit again whenever the
 * table changes.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FinishedProductDao {
    @Insert
    suspend fun insert(product: FinishedProduct): Long

    /**
     * Highest id first.
     */
    @Query("SELECT * FROM finished_products ORDER BY id DESC")
    fun getAllFinishedProducts(): Flow<List<FinishedProduct>>

    /**
     * Lowest id first, unlike the full list.
     */
    @Query("SELECT * FROM finished_products WHERE syncStatus = :status ORDER BY id ASC")
    fun getFinishedProductsByStatus(status: String): Flow<List<FinishedProduct>>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM finished_products WHERE id = :id")
    suspend fun getFinishedProductById(id: Long): FinishedProduct?

    @Query("UPDATE finished_products SET syncStatus = :status, syncMessage = :message WHERE id = :id")
    suspend fun updateSyncStatusWithMessage(id: Long, status: String, message: String)
}
