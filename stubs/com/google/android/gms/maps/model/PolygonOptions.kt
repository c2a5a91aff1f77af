// Stand-in for Google Play services' com.google.android.gms.maps.model.PolygonOptions, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** Describes a closed shape through points; each setter returns this for chaining. */
class PolygonOptions {

    private val _points = mutableListOf<LatLng>()
    val points: List<LatLng> get() = _points.toList()

    var strokeColor: Int = 0xFF000000.toInt()
        private set
    var fillColor: Int = 0
        private set
    var strokeWidth: Float = 10f
        private set

    fun addAll(points: Iterable<LatLng>): PolygonOptions {
        _points.addAll(points)
        return this
    }

    fun strokeColor(color: Int): PolygonOptions {
        strokeColor = color
        return this
    }

    fun fillColor(color: Int): PolygonOptions {
        fillColor = color
        return this
    }

    fun strokeWidth(width: Float): PolygonOptions {
        strokeWidth = width
        return this
    }
}
