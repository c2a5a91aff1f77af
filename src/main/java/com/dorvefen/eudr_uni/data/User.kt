package com.dorvefen.eudr_uni.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Local account; serverToken is filled in by a successful backend login.
 */
@Entity(tableName = "users")
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val email: String,
    val phone: String,
    val dni: String,
    val password: String,
    val accountType: String,
    val parcelName: String? = null,
    val centroLatitude: Double? = null,
    val centroLongitude: Double? = null,
    val campanHash: String? = null,
    val nft: String? = null,
    var serverToken: String? = null
)
