// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLng, for this project's
// Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the earth in degrees. Parcelable so lists of points can travel in an Intent
 * (ParcelSelectionActivity returns them as "polygon_points").
 */
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel): LatLng {
                val latitude = source.readDouble()
                val longitude = source.readDouble()
                return LatLng(latitude, longitude)
            }

            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }
    }
}
