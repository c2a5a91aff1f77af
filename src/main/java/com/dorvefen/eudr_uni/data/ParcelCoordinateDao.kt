/*
 * Room DAO for the polygon vertices in parcel_coordinates, grouped by userId. The reads sort by
 * orderIndex so vertices come back in polygon order. There is no update, so replacing a polygon
 * means deleting by userId and then inserting again.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ParcelCoordinateDao {
    @Insert
    suspend fun insertCoordinates(coordinates: List<ParcelCoordinate>)

    @Insert
    suspend fun insertCoordinate(coordinate: ParcelCoordinate)

    @Query("SELECT * FROM parcel_coordinates WHERE userId = :userId ORDER BY orderIndex ASC")
    suspend fun getCoordinatesByUserId(userId: Long): List<ParcelCoordinate>

    /**
     * Returns 0 when the userId has no rows.
     */
    @Query("SELECT COUNT(*) FROM parcel_coordinates WHERE userId = :userId")
    suspend fun getCoordinateCountByUserId(userId: Long): Int

    /**
     * Sorting by userId first keeps each owner's vertices together and in order.
     */
    @Query("SELECT * FROM parcel_coordinates ORDER BY userId, orderIndex ASC")
    suspend fun getAllCoordinates(): List<ParcelCoordinate>

    @Query("DELETE FROM parcel_coordinates WHERE userId = :userId")
    suspend fun deleteCoordinatesByUserId(userId: Long)
}
