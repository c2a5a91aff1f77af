// Stand-in for Google Play services' com.google.android.gms.maps.model.PolylineOptions, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** Describes an open line through points; each setter returns this for chaining. */
class PolylineOptions {

    private val _points = mutableListOf<LatLng>()
    val points: List<LatLng> get() = _points.toList()

    var color: Int = 0xFF000000.toInt()
        private set
    var width: Float = 10f
        private set

    fun addAll(points: Iterable<LatLng>): PolylineOptions {
        _points.addAll(points)
        return this
    }

    fun color(color: Int): PolylineOptions {
        this.color = color
        return this
    }

    fun width(width: Float): PolylineOptions {
        this.width = width
        return this
    }
}
