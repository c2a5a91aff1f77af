package com.dorvefen.eudr_uni.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

/**
 * A named group of harvest lots; parcelIds keeps the lots' ids in the order they were picked.
 */
@Entity(tableName = "harvest_group")
data class HarvestGroup(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "nombre")
    val name: String,
    val parcelIds: List<Long>
)

/**
 * Stores a list of ids as comma-separated text.
 */
class Converters {
    /**
     * Example: [3, 7, 12] becomes "3,7,12"; an empty list becomes "".
     */
    @TypeConverter
    fun fromIdList(ids: List<Long>): String = ids.joinToString(",")

    /**
     * "" maps back to an empty list, because splitting it would give one blank piece that toLong
     * rejects.
     */
    @TypeConverter
    fun toIdList(text: String): List<Long> = if (text.isEmpty()) emptyList() else text.split(",").map { it.toLong() }
}
