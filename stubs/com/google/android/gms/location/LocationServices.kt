// Stand-in for Google Play services' com.google.android.gms.location.LocationServices, for this
// project's Maven/Robolectric build, where the real play-services-location cannot run.
package com.google.android.gms.location

import android.content.Context

object LocationServices {

    /** Takes any Context; an Activity works since it is one. */
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}
