/*
 * Room row for one polygon vertex, grouped by userId, with orderIndex giving its position.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parcel_coordinates")
data class ParcelCoordinate(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: Long,
    val latitude: Double,
    val longitude: Double,
    val orderIndex: Int
)
