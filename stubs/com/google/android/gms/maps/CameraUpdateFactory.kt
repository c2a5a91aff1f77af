// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdateFactory, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}
