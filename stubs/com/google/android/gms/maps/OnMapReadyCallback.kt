// Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
