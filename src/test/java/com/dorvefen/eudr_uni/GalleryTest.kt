package com.dorvefen.eudr_uni

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun profileShowsLoggedInUser() {
        seedUser()
        seedUser(email = "otro@example.com")
        val activity = startMain()
        openFromDrawer(activity, R.id.nav_gallery)
        val email = activity.findViewById<TextView>(R.id.email_value)
        // The profile loads asynchronously, so the test waits for the email before reading the
        // other fields.
        idleUntil { email.text == "ana@example.com" }
        assertEquals("987654321", activity.findViewById<TextView>(R.id.phone_value).text)
        assertEquals("Agricultor", activity.findViewById<TextView>(R.id.account_type_value).text)
        // The location reads as the parcel name followed by latitude and longitude in parentheses.
        assertEquals("Finca Sol (-6.5, -76.37)", activity.findViewById<TextView>(R.id.parcel_location_value).text)
    }
}
