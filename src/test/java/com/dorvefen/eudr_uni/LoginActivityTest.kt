/*
 * Checks that the package's launcher intent opens `LoginActivity`, and that the login form starts
 * with both fields shown, the "Ingresar" and "Registro" labels, and the error text hidden.
 */
package com.dorvefen.eudr_uni

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun launcherOpensLoginForm() {
        val ctx = RuntimeEnvironment.getApplication()
        // Asks the package manager for the launcher activity declared for this package.
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val login = activity.findViewById<Button>(R.id.button)
        assertEquals("Ingresar", login.text.toString())
        assertTrue(activity.findViewById<EditText>(R.id.editEmail).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.editPassword).isShown)
        assertEquals("Registro", activity.findViewById<TextView>(R.id.registro).text.toString())
        // The error line stays hidden until a login attempt fails.
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.text_error).visibility)
    }
}
