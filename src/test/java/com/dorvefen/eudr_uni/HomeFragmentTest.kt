/*
 * Tests the home screen under Robolectric: the live count and spinner of registered lots, each
 * button's navigation target, the two QR-scan paths and the coordinates button. `scan` stands in
 * for the camera by answering the scan activity's result with the given QR text.
 */
package com.dorvefen.eudr_uni

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.google.zxing.client.android.Intents
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() = resetDatabase()

    /**
     * Taps the view with this id in the activity.
     */
    private fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Taps a scan button and answers the camera screen with the QR's text. */
    private fun scan(activity: MainActivity, button: Int, qr: String) {
        activity.tap(button)
        // The scan button starts an activity for a result. The test replies to that intent with
        // RESULT_OK and the QR text in ZXing's `Intents.Scan.RESULT` extra, then idles the main
        // looper so the result is handled.
        val camera = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
        idleMainLooper()
    }

    @Test
    fun buttonsOpenTheirScreensAndLotsAreListed() {
        val activity = startMain()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        val count = activity.findViewById<TextView>(R.id.tv_parcelas_registradas)
        idleUntil { count.text == "No hay parcelas registradas" }
        // Inserted while home is showing, so the count must update without reopening the screen.
        runBlocking { AppDatabase.getDatabase(activity).parcelDao().insertParcel(Parcel(name = "Lote 1", productType = "Cafe 1", quantity = 50)) }
        idleUntil { count.text == "Parcelas registradas: 1" }
        // The spinner entry reads "name - type (quantity)".
        assertEquals("Lote 1 - Cafe 1 (50)", activity.findViewById<Spinner>(R.id.spinner_parcels).selectedItem)

        for ((button, destination) in listOf(R.id.btn_register_parcel to R.id.nav_register_parcel,
                R.id.btn_total_harvests to R.id.nav_harvest_selection, R.id.btn_finished_products to R.id.nav_finished_products)) {
            activity.tap(button)
            assertEquals(destination, nav.currentDestination!!.id)
            // Each button is tapped from home, so the test pops back before the next one.
            nav.popBackStack()
            idleMainLooper()
        }
    }

    @Test
    fun scannedQrsOpenLotFormAndProductionReport() {
        val activity = startMain()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        val hash = activity.findViewById<TextView>(R.id.tv_scanned_hash)
        // A lot QR carries JSON with keys Hash, Producto and Fecha. Home shows the hash and opens
        // the lot form, passing Producto as "product_type".
        scan(activity, R.id.btn_scan_qr, """{"Hash": "ab12cd", "Producto": "Cacao 1", "Fecha": "2024-05-01"}""")
        assertEquals("Hash: ab12cd", hash.text.toString())
        assertEquals(R.id.nav_register_parcel, nav.currentDestination!!.id)
        assertEquals("Cacao 1", nav.currentBackStackEntry!!.arguments!!.getString("product_type"))

        nav.popBackStack()
        idleMainLooper()
        // A production-report QR maps Merkle, Cantidad Total and Partida Arancelaria to the
        // arguments merkle, cantidad and product.
        scan(activity, R.id.btn_production_report, """{"Merkle": "f00d", "Cantidad Total": "120", "Partida Arancelaria": "0901"}""")
        assertEquals(R.id.nav_production_report, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("f00d", "120", "0901"), listOf("merkle", "cantidad", "product").map { args.getString(it) })
    }

    @Test
    fun coordinatesShowDeviceLocationOrUnavailable() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted, so the first tap fails only for lack of a known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = startMain()
        val latitude = activity.findViewById<TextView>(R.id.tv_latitude)
        activity.tap(R.id.btn_get_coordinates)
        assertEquals("Ubicación no disponible", latitude.text.toString())

        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = -6.48; longitude = -76.36; time = 1 }
        // Sets this GPS fix as the last known location; the next tap must show its latitude and
        // longitude.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        activity.tap(R.id.btn_get_coordinates)
        assertEquals("Latitud: -6.48", latitude.text.toString())
        assertEquals("Longitud: -76.36", activity.findViewById<TextView>(R.id.tv_longitude).text.toString())
    }
}
