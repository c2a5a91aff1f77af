// Stand-in for Google Play services' com.google.android.gms.maps.model.Polyline, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** A line held by a GoogleMap; remove() takes it off that map. */
class Polyline internal constructor(
    private val onRemove: (Polyline) -> Unit,
    val points: List<LatLng>,
    val color: Int,
    val width: Float
) {
    fun remove() {
        onRemove(this)
    }
}
