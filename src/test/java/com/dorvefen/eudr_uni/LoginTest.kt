/*
 * Tests the login screen against a locally started backend. `logIn` fills and submits the form. A
 * successful login must start `MainActivity` with the email and a first-launch flag, finish the
 * login screen and store a server token for the user. Failures must show in `text_error` and start
 * nothing.
 */
package com.dorvefen.eudr_uni

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorvefen.eudr_uni.data.AppDatabase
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

/** Types the credentials on the login screen and taps Ingresar. */
fun logIn(activity: LoginActivity, email: String, password: String) {
    activity.findViewById<EditText>(R.id.editEmail).setText(email)
    activity.findViewById<EditText>(R.id.editPassword).setText(password)
    activity.findViewById<View>(R.id.button).performClick()
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Started only where a test needs the server; `tearDown` stops it when set.
     */
    private var backend: com.dorvefen.eudr_uni.backend.BackendServer? = null

    @After
    fun tearDown() {
        backend?.stop()
        resetDatabase()
    }

    @Test
    fun loginStoresTokenAndOpensMainWithWelcome() {
        backend = startBackend()
        seedUser()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(activity, "ana@example.com", "secreto1")
        // Peeks, so the recorded intent stays available for the next line to read.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("ana@example.com", intent.getStringExtra("user_email"))
        // First launch is expected to be true; false is only the default when the extra is
        // missing.
        assertTrue(intent.getBooleanExtra("first_launch", false))
        assertTrue(activity.isFinishing)
        // Login must have stored a server token on the local user row.
        assertNotNull(runBlocking { AppDatabase.getDatabase(activity).userDao().getUserByEmail("ana@example.com") }!!.serverToken)
    }

    @Test
    fun loginFailuresShowInTextError() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val error = activity.findViewById<TextView>(R.id.text_error)
        // The backend is not running yet, so this first attempt must fail with the
        // internet-required message.
        logIn(activity, "ana@example.com", "secreto1")
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("Se requiere conexión a internet para iniciar sesión", error.text.toString())

        backend = startBackend()
        seedUser()
        logIn(activity, "ana@example.com", "otra-clave")
        // With a wrong password the message starts with "Error de login" and no activity starts.
        idleUntil { error.text.startsWith("Error de login") }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
