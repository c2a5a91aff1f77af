/*
 * Room row for a finished product, and also Parcelable so a screen can carry it in a Bundle. A
 * Parcel is read back strictly by position, so writeToParcel and the Parcel constructor must
 * handle the same fifteen fields in the same order. CREATOR is what the platform calls to rebuild
 * an instance from a Parcel.
 */
package com.dorvefen.eudr_uni.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A finished (processed) product made from a Merkle-rooted shipment; passed to its detail screen as
 * a Parcelable under "finishedProduct".
 */
@Entity(tableName = "finished_products")
data class FinishedProduct(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val merkleRoot: String,
    val productName: String,
    val cantidadTotal: String,
    val cafeExportable: Double,
    val cafeCascara: Double,
    val cafeBola: Double,
    val cafeEscojo: Double,
    val cafeDescarte: Double,
    val taraMerma: Double,
    val hash: String? = null,
    val fechaCreacion: String,
    val fechaFinalizacion: String? = null,
    val syncStatus: String = "PENDIENTE",
    val syncMessage: String? = null
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. Non-null string properties fall back to
     * empty text if a null was read, and syncStatus falls back to PENDIENTE. hash,
     * fechaFinalizacion and syncMessage stay nullable.
     */
    constructor(source: android.os.Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString() ?: "",
        source.readString(),
        source.readString() ?: "PENDIENTE",
        source.readString()
    )

    /**
     * Adding or moving a field here needs the same change in the Parcel constructor. Otherwise
     * every later value lands in the wrong property.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(merkleRoot)
        parcel.writeString(productName)
        parcel.writeString(cantidadTotal)
        parcel.writeDouble(cafeExportable)
        parcel.writeDouble(cafeCascara)
        parcel.writeDouble(cafeBola)
        parcel.writeDouble(cafeEscojo)
        parcel.writeDouble(cafeDescarte)
        parcel.writeDouble(taraMerma)
        parcel.writeString(hash)
        parcel.writeString(fechaCreacion)
        parcel.writeString(fechaFinalizacion)
        parcel.writeString(syncStatus)
        parcel.writeString(syncMessage)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<FinishedProduct> {
        override fun createFromParcel(parcel: android.os.Parcel): FinishedProduct = FinishedProduct(parcel)

        override fun newArray(size: Int): Array<FinishedProduct?> = arrayOfNulls(size)
    }
}
