// Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import kotlin.math.pow

/**
 * Shows a plain green area in place of map tiles. A tap on it is turned into a LatLng around the
 * camera target (the centre of the view) and handed to the map's click listener.
 */
class SupportMapFragment : Fragment() {

    private val map = GoogleMap()

    /** Hands over the map at once; there is nothing to load. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        // The real fragment calls back later, on the main thread.
        callback.onMapReady(map)
    }

    @SuppressLint("ClickableViewAccessibility") // performClick is called on ACTION_UP
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val area = View(inflater.context)
        area.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        area.setBackgroundColor(Color.rgb(200, 230, 201))
        area.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                // Claiming the gesture here is what makes ACTION_UP arrive.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    map.click(toLatLng(view, event.x, event.y))
                    true
                }
                else -> false
            }
        }
        return area
    }

    /**
     * Linear approximation of Web Mercator: 256 px span the world at zoom 0, halving per zoom
     * step. Latitude grows upward, so it falls as y grows.
     */
    private fun toLatLng(view: View, x: Float, y: Float): LatLng {
        val degreesPerPixel = 360.0 / (256.0 * 2.0.pow(map.zoom.toDouble()))
        val target = map.cameraTarget
        val latitude = target.latitude - (y - view.height / 2f) * degreesPerPixel
        val longitude = target.longitude + (x - view.width / 2f) * degreesPerPixel
        // Longitude is wrapped back into [-180, 180) so a tap past the date line stays valid.
        val wrappedLongitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
        // This stub's LatLng keeps values as given, unlike the real one, which clamps and wraps
        // them itself.
        return LatLng(latitude.coerceIn(-90.0, 90.0), wrappedLongitude)
    }
}
