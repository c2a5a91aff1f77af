// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate, for this project's
// Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

/** Where GoogleMap.moveCamera should look: a centre point and a zoom level. */
class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)
