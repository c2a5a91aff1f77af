/*
 * Room entity for parcel_table that also implements Parcelable by hand, so one record can be
 * stored in the database and passed in an Android Parcel. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together. A new
 * parcel starts with syncStatus "PENDIENTE" and no serverId until the sync calls in ParcelDao fill
 * them in.
 */
package com.dorvefen.eudr_uni.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parcel_table")
data class Parcel(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val name: String,

    val productType: String,

    val quantity: Int,

    val location: String? = null,

    val hash: String? = null,

    val baseString: String? = null,
    val date: String? = null,
    val analisis: String? = null,
    val precio: Double? = null,
    val rendimiento: Double? = null,
    val humedad: Double? = null,
    val nft: String? = null,
    val syncStatus: String = "PENDIENTE",
    val serverId: Long? = null,
    val syncMessage: String? = null
) : Parcelable {

    // Constructor secundario para facilitar la deserialización (necesario de Parcelable)
    constructor(source: android.os.Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(null) as Double?,
        source.readValue(null) as Double?,
        source.readValue(null) as Double?,
        source.readString(),
        source.readString() ?: "PENDIENTE",
        source.readLong().takeIf { it != -1L },
        source.readString()
    )

    // Método para escribir el objeto en el Parcel
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // The write order here must match the read order in the secondary constructor field for
        // field, or every later value is read from the wrong slot.
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(productType)
        parcel.writeInt(quantity)
        // Nullable strings go straight through writeString and come back null from readString.
        parcel.writeString(location)
        parcel.writeString(hash)
        parcel.writeString(baseString)
        parcel.writeString(date)
        parcel.writeString(analisis)
        // Written as values so that an unrecorded precio, rendimiento or humedad comes back null,
        // not 0.0.
        parcel.writeValue(precio)
        parcel.writeValue(rendimiento)
        parcel.writeValue(humedad)
        parcel.writeString(nft)
        parcel.writeString(syncStatus)
        // A null serverId is written as -1, and the constructor maps -1 back to null with takeIf,
        // so -1 cannot be kept as a real server id.
        parcel.writeLong(serverId ?: -1L)
        parcel.writeString(syncMessage)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Objeto CREADOR (obligatorio para Parcelable)
    companion object CREATOR : Parcelable.Creator<Parcel> {
        /**
         * Delegates to the secondary constructor, which consumes the Parcel in write order.
         */
        override fun createFromParcel(parcel: android.os.Parcel): Parcel {
            return Parcel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Parcel?> {
            return arrayOfNulls(size)
        }
    }
}
