/*
 * Room access to the harvest_group table: inserts, updates, and reads ordered by nombre, returned
 * either as a live Flow or as a one-shot list.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface HarvestGroupDao {
    /**
     * When an insert conflicts with an existing row, it is skipped silently and the stored row is
     * kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHarvestGroup(harvestGroup: HarvestGroup)

    @Update
    suspend fun updateHarvestGroup(harvestGroup: HarvestGroup)

    @Query("SELECT * FROM harvest_group ORDER BY nombre ASC")
    fun getAllHarvestGroups(): Flow<List<HarvestGroup>>

    @Query("SELECT * FROM harvest_group ORDER BY nombre ASC")
    suspend fun getAllHarvestGroupsList(): List<HarvestGroup>
}
