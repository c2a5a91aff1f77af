package com.dorvefen.eudr_uni.data

import kotlinx.coroutines.flow.Flow

/**
 * Thin layer over ParcelDao in which each method passes its arguments straight to the DAO call of
 * the same purpose.
 */
class ParcelRepository(private val parcelDao: ParcelDao) {

    /**
     * Created once at construction, and Room re-emits the list whenever parcel_table changes.
     */
    val allParcels: Flow<List<Parcel>> = parcelDao.getAllParcels()

    // Función Suspend para insertar
    suspend fun insertParcel(parcel: Parcel) {
        parcelDao.insertParcel(parcel)
    }

    suspend fun getAllParcels(): List<Parcel> {
        return parcelDao.getAllParcelsList()
    }

    suspend fun getParcelsByIds(ids: List<Long>): List<Parcel> {
        return parcelDao.getParcelsByIds(ids)
    }

    suspend fun getUnsyncedParcels(): List<Parcel> {
        return parcelDao.getUnsyncedParcels()
    }

    suspend fun getParcelByServerId(serverId: Long): Parcel? {
        return parcelDao.getParcelByServerId(serverId)
    }

    suspend fun updateParcel(parcel: Parcel) {
        parcelDao.updateParcel(parcel)
    }

    /**
     * The message is non-null here, although the DAO query accepts a null message.
     */
    suspend fun updateSyncStatus(parcelId: Long, status: String, message: String) {
        parcelDao.updateSyncStatus(parcelId, status, message)
    }

    /**
     * Marks the row EMITIDO and stores the server id that getParcelByServerId later looks up.
     */
    suspend fun updateSyncSuccess(parcelId: Long, serverId: Long, message: String) {
        parcelDao.updateSyncSuccess(parcelId, serverId, message)
    }
}
