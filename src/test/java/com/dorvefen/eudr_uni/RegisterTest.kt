/*
 * Tests account registration on LoginActivity, from the form through the parcel polygon screen to
 * a stored user that the test backend also accepts. The form's register button starts
 * ParcelSelectionActivity for result. The test either runs that activity and hands its real result
 * back, or delivers a polygon it built itself. The login activity then validates the form and
 * saves the user with the parcel coordinates. Each test starts its own backend, and tearDown stops
 * it and resets the database.
 */
package com.dorvefen.eudr_uni

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.network.SyncManager
import com.dorvefen.eudr_uni.ui.parcel.ParcelSelectionActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Taps the parcel map at (x, y) as a finger would. */
fun tapMap(activity: ParcelSelectionActivity, x: Float, y: Float) {
    // Touches go to the first child of fragment_container rather than to the map view itself.
    val area = activity.findViewById<View>(R.id.fragment_container).let { (it as android.view.ViewGroup).getChildAt(0) }
    val t = SystemClock.uptimeMillis()
    // A down and an up at the same point, 50 ms apart with no movement between, so the map reads
    // them as a tap rather than a drag.
    area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * Built per test instance, since JUnit makes a new instance for each test, so every test gets
     * a fresh backend that tearDown stops.
     */
    private val backend = startBackend()

    @After
    fun tearDown() {
        backend.stop()
        resetDatabase()
    }

    private fun fill(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    @Test
    fun registerDrawsParcelStoresUserAndSyncsIt() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<View>(R.id.registro).performClick()
        val spinner = login.findViewById<Spinner>(R.id.spinner_account_type)
        // The spinner offers three account types in this order, so position 1 is Acopiador and
        // position 2 is Produccion.
        assertEquals(listOf("Agricultor", "Acopiador", "Produccion"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        spinner.setSelection(1)
        fill(login, R.id.parcel_name_registro to "Finca Sol", R.id.correo_registro to "ana@example.com",
            R.id.telefono_registro to "987654321", R.id.dni_registro to "12345678",
            R.id.contraseña_registro to "secreto1", R.id.contraseña2_registro to "secreto1")
        login.findViewById<View>(R.id.boton_registro).performClick()

        // The register button does not save at once; it starts the parcel screen for result.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(ParcelSelectionActivity::class.java.name, started.intent.component!!.className)
        // Builds the parcel screen from the intent the login screen sent, so it runs as the
        // launched activity would.
        val map = Robolectric.buildActivity(ParcelSelectionActivity::class.java, started.intent).setup().get()
        tapMap(map, 100f, 100f); tapMap(map, 300f, 100f); tapMap(map, 200f, 300f)
        map.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(map.isFinishing)
        // Hands the parcel screen's own result code and intent back to the login screen, which
        // then registers the user.
        shadowOf(login).receiveResult(started.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)

        idleUntil { ShadowToast.getTextOfLatestToast() == "Usuario registrado exitosamente" }
        val db = AppDatabase.getDatabase(login)
        val user = runBlocking { db.userDao().getUserByEmail("ana@example.com") }!!
        assertEquals("Acopiador", user.accountType)
        // The three taps gave three stored coordinates for the user, and a centre latitude was
        // set.
        assertEquals(3, runBlocking { db.parcelCoordinateDao().getCoordinatesByUserId(user.id) }.size)
        assertNotNull(user.centroLatitude)
        // the backend knows the account: its password logs in
        assertTrue(runBlocking { SyncManager(login).loginToServer("ana@example.com", "secreto1") }.isSuccess)
        // login screen again
        assertTrue(controller.get().findViewById<View>(R.id.button).isShown)
        // The registration form is gone from the layout, not just hidden, since its button can no
        // longer be found.
        assertEquals(null, controller.get().findViewById<View>(R.id.boton_registro))

        // a second account in the same session: Registro opens an empty form again
        val again = controller.get()
        ShadowToast.reset()
        again.findViewById<View>(R.id.registro).performClick()
        // Reopening the form raises no toast and starts with empty fields.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals("", again.findViewById<EditText>(R.id.correo_registro).text.toString())
        again.findViewById<Spinner>(R.id.spinner_account_type).setSelection(2)
        fill(again, R.id.parcel_name_registro to "Planta Moyobamba", R.id.correo_registro to "jorge@example.com",
            R.id.telefono_registro to "912345678", R.id.dni_registro to "45871236",
            R.id.contraseña_registro to "clave123", R.id.contraseña2_registro to "clave123")
        again.findViewById<View>(R.id.boton_registro).performClick()
        val second = shadowOf(again).nextStartedActivityForResult
        // Four points are given directly, without running the parcel screen, and four coordinates
        // are stored.
        val points = arrayListOf(LatLng(-6.0, -77.0), LatLng(-6.1, -77.0), LatLng(-6.1, -77.1), LatLng(-6.0, -77.1))
        shadowOf(again).receiveResult(second.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("polygon_points", points))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Usuario registrado exitosamente" }
        val jorge = runBlocking { db.userDao().getUserByEmail("jorge@example.com") }!!
        assertEquals("Produccion", jorge.accountType)
        assertEquals(4, runBlocking { db.parcelCoordinateDao().getCoordinatesByUserId(jorge.id) }.size)
        assertTrue(runBlocking { SyncManager(login).loginToServer("jorge@example.com", "clave123") }.isSuccess)
        assertTrue(controller.get().findViewById<View>(R.id.button).isShown)
    }

    @Test
    fun formErrorShowsAsToastAndKeepsTheForm() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<View>(R.id.registro).performClick()
        fill(login, R.id.parcel_name_registro to "Finca Sol", R.id.correo_registro to "ana@example.com",
            R.id.telefono_registro to "987654321", R.id.dni_registro to "12345678",
            R.id.contraseña_registro to "secreto1", R.id.contraseña2_registro to "secreto2")
        // The password mismatch is not caught before the parcel screen opens; it is reported only
        // once the polygon comes back.
        login.findViewById<View>(R.id.boton_registro).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        val points = arrayListOf(LatLng(-6.5, -76.3), LatLng(-6.6, -76.3), LatLng(-6.6, -76.4))
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("polygon_points", points))
        assertEquals("Las contraseñas no coinciden", ShadowToast.getTextOfLatestToast())
        // The form stays on screen after the error so it can be corrected.
        assertTrue(login.findViewById<View>(R.id.boton_registro).isShown)

        // corrected, then the activity is recreated (rotation) while the parcel screen is open
        fill(login, R.id.contraseña2_registro to "secreto1")
        login.findViewById<View>(R.id.boton_registro).performClick()
        val retry = shadowOf(login).nextStartedActivityForResult
        // recreate() gives a new activity instance. The result sent to that instance must still
        // register the user with the values typed before recreation.
        val again = controller.recreate().get()
        ShadowToast.reset()
        shadowOf(again).receiveResult(retry.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("polygon_points", points))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Usuario registrado exitosamente" }
        assertEquals("Finca Sol", runBlocking { AppDatabase.getDatabase(again).userDao().getUserByEmail("ana@example.com") }!!.parcelName)
    }
}
