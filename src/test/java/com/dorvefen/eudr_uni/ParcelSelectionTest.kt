/*
 * Tests polygon drawing on ParcelSelectionActivity and the point list kept by
 * ParcelSelectionViewModel. The activity test taps the map through tapMap and reads markers,
 * polylines and polygons back from the GoogleMap inside ParcelMapFragment. It also drives the
 * undo, clear and confirm buttons and ends by checking the result intent. The view-model test
 * checks the same point rules without any views.
 */
package com.dorvefen.eudr_uni

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dorvefen.eudr_uni.ui.parcel.ParcelMapFragment
import com.dorvefen.eudr_uni.ui.parcel.ParcelSelectionActivity
import com.dorvefen.eudr_uni.ui.parcel.ParcelSelectionViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParcelSelectionTest {

    @Test
    fun tapsDrawMarkersLineAndPolygonUndoClearAndConfirm() {
        val activity = Robolectric.buildActivity(ParcelSelectionActivity::class.java).setup().get()
        val mapFragment = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ParcelMapFragment)
            .childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        lateinit var map: GoogleMap
        // map is set inside this callback, and shapes() reads it only after the taps; the callback
        // must have run by then, or the lateinit read throws.
        mapFragment.getMapAsync { map = it }
        val counter = activity.findViewById<TextView>(R.id.tv_point_count)
        fun shapes() = listOf(map.markers.size, map.polylines.size, map.polygons.size)

        tapMap(activity, 100f, 100f)
        assertEquals(listOf(1, 0, 0), shapes())
        assertEquals("Punto 1 agregado", ShadowToast.getTextOfLatestToast())
        tapMap(activity, 300f, 100f)
        // The second point adds one polyline; the third adds the polygon while the polyline stays,
        // giving 3, 1, 1.
        assertEquals(listOf(2, 1, 0), shapes())
        tapMap(activity, 200f, 300f)
        assertEquals(listOf(3, 1, 1), shapes())
        assertEquals(listOf("Punto 1", "Punto 2", "Punto 3"), map.markers.map { it.title })
        assertEquals("Puntos seleccionados: 3", counter.text.toString())

        activity.findViewById<View>(R.id.btn_undo).performClick()
        // Undo drops the third point and its polygon but keeps the line between the first two
        // points.
        assertEquals(listOf(2, 1, 0), shapes())
        assertEquals("Puntos seleccionados: 2", counter.text.toString())
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming with two points only shows a toast and keeps the activity open; three points
        // is the minimum.
        assertEquals("Debes seleccionar al menos 3 puntos para formar un polígono", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.btn_clear).performClick()
        assertEquals(listOf(0, 0, 0), shapes())
        assertEquals("Puntos seleccionados: 0", counter.text.toString())

        tapMap(activity, 100f, 100f); tapMap(activity, 300f, 100f); tapMap(activity, 200f, 300f)
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the points under "polygon_points" in tap order, matching the marker
        // positions.
        val points = shadowOf(activity).resultIntent.getParcelableArrayListExtra<LatLng>("polygon_points")!!
        assertEquals(map.markers.map { it.position }, points)
    }

    @Test
    fun viewModelUndoClearAndMinimumPoints() {
        val vm = ParcelSelectionViewModel()
        // Undo on an empty list leaves the count at 0 and does not throw.
        vm.removeLastPoint()
        assertEquals(0, vm.getPointCount())
        vm.addPoint(LatLng(1.0, 1.0)); vm.addPoint(LatLng(2.0, 2.0))
        assertFalse(vm.hasMinimumPoints())
        vm.addPoint(LatLng(3.0, 3.0))
        assertTrue(vm.hasMinimumPoints())
        val handedOut = vm.getPoints()
        vm.clearAllPoints()
        // The list from getPoints keeps its three entries after clearAllPoints, so the test
        // expects getPoints to hand out a list that is not cleared along with the model.
        assertEquals(listOf(0, 3), listOf(vm.getPointCount(), handedOut.size))
    }
}
