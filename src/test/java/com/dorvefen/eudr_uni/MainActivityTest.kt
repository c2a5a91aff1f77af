/*
 * Drives MainActivity under Robolectric with a seeded user and checks the shell it builds. It
 * covers the drawer header filled from that user, the action bar title and the toolbar menu. It
 * then navigates through the drawer and expects exactly one SyncWorker job left enqueued after
 * start-up.
 */
package com.dorvefen.eudr_uni

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorvefen.eudr_uni.workers.SyncWorker
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens the drawer and taps one of its items. */
fun openFromDrawer(activity: MainActivity, itemId: Int) {
    activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
    // Runs what the menu tap queued on the main looper, so the caller sees the new destination and
    // title straight after the call.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun shellShowsUserInDrawerNavigatesAndSchedulesSync() {
        seedUser(token = "tok0123456789abcdefghijXYZ")
        val activity = startMain()
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // The header is filled after start-up, so the test waits on the email line before reading
        // the other two lines.
        idleUntil { header.findViewById<TextView>(R.id.nav_header_email).text == "Email: ana@example.com" }
        assertEquals("DNI: 12345678", header.findViewById<TextView>(R.id.nav_header_dni).text)
        // Worked example: the 26-character seeded token shows as its first 20 characters,
        // tok0123456789abcdefg, followed by "...".
        assertEquals("Token: tok0123456789abcdefg...", header.findViewById<TextView>(R.id.nav_header_token).text)
        assertEquals("Inicio", activity.supportActionBar!!.title.toString())
        assertEquals("Configuración", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings).title)

        openFromDrawer(activity, R.id.nav_gallery)
        assertEquals(R.id.nav_gallery, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id)
        assertEquals("Perfil", activity.supportActionBar!!.title.toString())

        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get()
        // Exactly one entry under SyncWorker.WORK_NAME, still in ENQUEUED state, means start-up
        // scheduled the sync once and it has not run yet.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}
