// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker, for this project's
// Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** A marker held by a GoogleMap; remove() takes it off that map. */
class Marker internal constructor(
    private val onRemove: (Marker) -> Unit,
    val position: LatLng,
    val title: String?,
    val snippet: String?
) {
    fun remove() {
        onRemove(this)
    }
}
