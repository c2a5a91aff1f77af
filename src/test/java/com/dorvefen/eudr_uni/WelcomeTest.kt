/*
 * Checks the welcome screen shown on first launch. Ticking "don't show again" and closing should
 * lead home, store hide_welcome_permanently in app_prefs and leave home as the only screen. A
 * later login through LoginActivity should then start the main screen with first_launch false.
 */
package com.dorvefen.eudr_uni

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.navigation.findNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private val backend = startBackend()

    @After
    fun tearDown() {
        backend.stop()
        resetDatabase()
    }

    @Test
    fun closeGoesHomeAndDontShowAgainSkipsItOnNextLogin() {
        seedUser()
        val main = startMain(firstLaunch = true)
        val nav = main.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.welcomeFragment, nav.currentDestination!!.id)
        main.findViewById<CheckBox>(R.id.checkbox_dont_show_again).performClick()
        main.findViewById<View>(R.id.btn_close_welcome).performClick()
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        assertTrue(main.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("hide_welcome_permanently", false))
        // Home is the only screen left: back leaves the app
        main.onBackPressed()
        assertTrue(main.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "ana@example.com", "secreto1")
        // Login answers in the background, so this waits until an activity start is recorded.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        // The extra is read with true as its default, so a missing extra fails too.
        assertFalse(shadowOf(login).nextStartedActivity.getBooleanExtra("first_launch", true))
    }
}
