/*
 * Checks the main screen's floating button against the local backend. Three pending lots should
 * give a toast counting two synced and one failed, with each lot's status and server id stored. A
 * second tap with the backend stopped should give a toast starting with "Error: ".
 */
package com.dorvefen.eudr_uni

import android.view.View
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SyncAllTest {
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val backend = startBackend()

    @After fun tearDown() { backend.stop(); resetDatabase() }

    @Test
    fun fabSyncsEveryPendingLot() {
        insertLoggedInUser()
        runBlocking {
            for (name in listOf("Lote Uno", "Lote \"Dos\"", "Lote Tres")) {
                db.parcelDao().insertParcel(Parcel(name = name, productType = "Cafe 2", quantity = 60, date = "2025-03-02"))
            }
        }
        val activity = startMain()
        // Toasts are reset first so an earlier one cannot end the wait, which skips the
        // in-progress toast and returns the first other text.
        val tapFab = {
            ShadowToast.reset()
            activity.findViewById<View>(R.id.fab).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast().let { it != null && it != "Sincronizando..." } }
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals("Sincronización completada: 2 lotes sincronizados, 1 errores", tapFab())
        val lots = runBlocking { db.parcelDao().getAllParcelsList() }
        assertEquals(listOf("EMITIDO", "ERROR", "EMITIDO"), lots.map { it.syncStatus })
        // The backend gives ids only to lots it creates, counting from 1, so the two synced lots
        // hold 1 and 2 and the failed one none.
        assertEquals(listOf(1L, null, 2L), lots.map { it.serverId })

        backend.stop()
        assertTrue(tapFab().startsWith("Error: "))
    }
}
