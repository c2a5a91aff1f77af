/*
 * Room DAO over parcel_table, with one Flow for observing all parcels and suspend calls for
 * everything else. Sync state moves through updateSyncStatus and updateSyncSuccess, and
 * getUnsyncedParcels selects the rows still in PENDIENTE or ERROR.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ParcelDao {

    // Obtiene todas las parcelas ordenadas por ID en orden descendente
    @Query("SELECT * FROM parcel_table ORDER BY id DESC")
    fun getAllParcels(): Flow<List<Parcel>>

    // Inserta o actualiza una parcel completa
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertParcel(parcel: Parcel)

    /**
     * Changes only syncStatus and syncMessage and leaves every other column as it is; an unknown
     * id updates nothing.
     */
    @Query("UPDATE parcel_table SET syncStatus = :status, syncMessage = :message WHERE id = :parcelId")
    suspend fun updateSyncStatus(parcelId: Long, status: String, message: String?)

    /**
     * Setting syncStatus to EMITIDO takes the row out of the set returned by getUnsyncedParcels.
     */
    @Query("UPDATE parcel_table SET syncStatus = 'EMITIDO', serverId = :serverId, syncMessage = :message WHERE id = :parcelId")
    suspend fun updateSyncSuccess(parcelId: Long, serverId: Long, message: String)

    @Query("SELECT * FROM parcel_table ORDER BY id DESC")
    suspend fun getAllParcelsList(): List<Parcel>

    /**
     * Ids with no matching row are skipped, so the result can be shorter than ids.
     */
    @Query("SELECT * FROM parcel_table WHERE id IN (:ids) ORDER BY id DESC")
    suspend fun getParcelsByIds(ids: List<Long>): List<Parcel>

    @Query("SELECT * FROM parcel_table WHERE syncStatus = 'PENDIENTE' OR syncStatus = 'ERROR' ORDER BY id DESC")
    suspend fun getUnsyncedParcels(): List<Parcel>

    /**
     * Returns null when no row has this serverId, or the first row found if more than one does.
     */
    @Query("SELECT * FROM parcel_table WHERE serverId = :serverId LIMIT 1")
    suspend fun getParcelByServerId(serverId: Long): Parcel?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateParcel(parcel: Parcel)
}
