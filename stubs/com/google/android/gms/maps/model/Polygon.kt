// Stand-in for Google Play services' com.google.android.gms.maps.model.Polygon, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** A closed shape held by a GoogleMap; remove() takes it off that map. */
class Polygon internal constructor(
    private val onRemove: (Polygon) -> Unit,
    val points: List<LatLng>,
    val strokeColor: Int,
    val fillColor: Int,
    val strokeWidth: Float
) {
    fun remove() {
        onRemove(this)
    }
}
