/*
 * Shows a Google map on which each tap adds a vertex to the parcel outline kept in the
 * activity-scoped ParcelSelectionViewModel, and redraws the outline after each change.
 * onViewCreated gets the shared view model and location client, then asks for the map
 * asynchronously. onMapReady stores the map, turns on the my-location layer if fine location is
 * granted or requests it otherwise, and installs the tap listener. Each tap updates the view model
 * first and then calls updateMapMarkers, which rebuilds every marker, the line and the filled
 * shape from the view model's list. The host activity also calls updateMapMarkers and
 * clearAllPoints, and both need the map to be ready.
 */
package com.dorvefen.eudr_uni.ui.parcel

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.dorvefen.eudr_uni.R

class ParcelMapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, so any method that reads it before the map callback has fired
     * throws, because the property is lateinit.
     */
    private lateinit var mMap: GoogleMap
    private lateinit var viewModel: ParcelSelectionViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Holds the markers added by the last redraw so they can be removed before the next one.
     */
    private val markers = mutableListOf<Marker>()

    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_parcel_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so this is the same instance the host gets
        // through viewModels(), and both sides see the same point list.
        viewModel = ViewModelProvider(requireActivity())[ParcelSelectionViewModel::class.java]
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later on the main thread once the map exists, and mMap stays unset until
        // then.
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap.isMyLocationEnabled = true
            getCurrentLocation()
        } else {
            // The grant result comes back to onRequestPermissionsResult, which turns the location
            // layer on.
            requestLocationPermission()
        }

        // The point is stored before the redraw so the new marker is included. The count read
        // after addPoint equals the new marker's number, so the third tap shows "Punto 3".
        mMap.setOnMapClickListener { latLng ->
            viewModel.addPoint(latLng)
            updateMapMarkers()
            Toast.makeText(
                requireContext(),
                "Punto ${viewModel.getPointCount()} agregado",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // lastLocation gives the cached fix, which is null when none is known. In that case the
        // camera stays where it is.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                val currentLatLng = LatLng(it.latitude, it.longitude)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f))
            }
        }
    }

    private fun requestLocationPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request can return empty grant results. Then firstOrNull is null and
        // nothing changes.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            mMap.isMyLocationEnabled = true
            getCurrentLocation()
        }
    }

    /**
     * Redraws from scratch instead of adding a single marker, so undo and clear only need to
     * update the view model before calling this.
     */
    fun updateMapMarkers() {
        markers.forEach { it.remove() }
        markers.clear()
        // clear also removes the line and polygon from the previous redraw, which no field keeps.
        mMap.clear()

        val points = viewModel.getPoints()

        // Titles are 1-based in list order. The snippet prints coordinates with six decimals, so a
        // latitude of 4.5 shows as 4.500000.
        points.forEachIndexed { index, point ->
            val marker = mMap.addMarker(
                MarkerOptions()
                    .position(point)
                    .title("Punto ${index + 1}")
                    .snippet("Lat: ${String.format("%.6f", point.latitude)}, Lng: ${String.format("%.6f", point.longitude)}")
            )
            marker?.let { markers.add(it) }
        }

        // With two points only the open segment appears. From three points on, a polygon is added
        // as well, closing from the last point back to the first, so three taps give a triangle
        // with a translucent blue fill.
        if (points.size >= 2) {
            val polylineOptions = PolylineOptions()
                .addAll(points)
                .color(Color.BLUE)
                .width(5f)
            mMap.addPolyline(polylineOptions)
        }

        if (points.size >= 3) {
            val polygonOptions = PolygonOptions()
                .addAll(points)
                .strokeColor(Color.BLUE)
                .fillColor(Color.argb(50, 0, 0, 255))
                .strokeWidth(5f)
            mMap.addPolygon(polygonOptions)
        }
    }

    /**
     * Empties the shared list and the map without redrawing, so the map stays blank until the next
     * tap.
     */
    fun clearAllPoints() {
        viewModel.clearAllPoints()
        markers.forEach { it.remove() }
        markers.clear()
        mMap.clear()
    }
}
