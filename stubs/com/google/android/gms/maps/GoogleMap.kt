// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap, for this project's
// Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Keeps what it is given (camera, shapes, click listener) without drawing anything, so tests can
 * read back what the app put on the map.
 */
class GoogleMap {

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    /**
     * Only stored here; the real setter throws SecurityException without a location permission.
     */
    var isMyLocationEnabled: Boolean = false

    /** Starts over San Martin, Peru, where the app's parcels are. */
    var cameraTarget: LatLng = LatLng(-6.5, -76.37)
        private set
    var zoom: Float = 15f
        private set

    private val _markers = mutableListOf<Marker>()
    private val _polylines = mutableListOf<Polyline>()
    private val _polygons = mutableListOf<Polygon>()

    val markers: List<Marker> get() = _markers.toList()
    val polylines: List<Polyline> get() = _polylines.toList()
    val polygons: List<Polygon> get() = _polygons.toList()

    private var mapClickListener: OnMapClickListener? = null

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    /** Delivers a tap at latLng to the click listener, as a tap on the map view would. */
    fun click(latLng: LatLng) {
        mapClickListener?.onMapClick(latLng)
    }

    fun moveCamera(update: CameraUpdate) {
        cameraTarget = update.target
        zoom = update.zoom
    }

    /** Returns null when the options carry no position, since a marker needs one. */
    fun addMarker(options: MarkerOptions): Marker? {
        val position = options.position ?: return null
        val marker = Marker({ _markers.remove(it) }, position, options.title, options.snippet)
        _markers.add(marker)
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline({ _polylines.remove(it) }, options.points, options.color, options.width)
        _polylines.add(polyline)
        return polyline
    }

    fun addPolygon(options: PolygonOptions): Polygon {
        val polygon = Polygon(
            { _polygons.remove(it) },
            options.points,
            options.strokeColor,
            options.fillColor,
            options.strokeWidth
        )
        _polygons.add(polygon)
        return polygon
    }

    fun clear() {
        _markers.clear()
        _polylines.clear()
        _polygons.clear()
    }
}
