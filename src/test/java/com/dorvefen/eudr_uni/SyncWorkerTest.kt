/*
 * Runs SyncWorker through WorkManager under Robolectric. The first test starts the main screen
 * with a logged-in user, a pending lot and a finished product. It waits until the periodic run has
 * marked the lot EMITIDO and the product SINCRONIZADO and the work is queued again with no retry.
 * The second test enqueues one-off runs: without a logged-in user the run succeeds and the lot
 * stays pending. With two lots of which one is expected to fail, it expects a retry and statuses
 * ERROR and EMITIDO.
 */
package com.dorvefen.eudr_uni

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.utils.HashUtils
import com.dorvefen.eudr_uni.workers.SyncWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(ctx)
    private val backend = startBackend()

    @After fun tearDown() { backend.stop(); resetDatabase() }

    private fun lot(name: String) = runBlocking {
        db.parcelDao().insertParcel(Parcel(name = name, productType = "Cacao 2", quantity = 15, date = "2025-03-03"))
    }
    private fun lotStatuses() = runBlocking { db.parcelDao().getAllParcelsList().map { it.syncStatus } }

    @Test
    fun scheduledRunSyncsLotsAndFinishedProducts() {
        insertLoggedInUser()
        lot("Lote Uno")
        runBlocking {
            // The hash comes from the app's own HashUtils over the same root, exportable weight
            // and date, so the product can pass the backend's check.
            db.finishedProductDao().insert(FinishedProduct(merkleRoot = "ab12", productName = "Cafe 1", cantidadTotal = "200",
                cafeExportable = 120.0, cafeCascara = 0.0, cafeBola = 0.0, cafeEscojo = 0.0, cafeDescarte = 0.0, taraMerma = 0.0,
                hash = HashUtils.generateFinishedProductHash("ab12", 120.0, "2025-03-03"), fechaCreacion = "2025-03-03"))
        }
        // A validated connection, as NetworkType.CONNECTED requires from API 26 on.
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(caps).addCapability(it) }
        // Replaces the internet-only capabilities startBackend set on the active network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        startMain()
        val products = { runBlocking { db.finishedProductDao().getFinishedProductsByStatus("SINCRONIZADO").first() } }
        // single() fails unless exactly one work item has this unique name.
        val work = { WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get().single() }
        // the run has ended once its periodic work is enqueued for the next period
        idleUntil(20_000) { lotStatuses() == listOf("EMITIDO") && products().size == 1 && work().state != WorkInfo.State.RUNNING }
        // A run attempt count of 0 means the run ended in success, not a retry.
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 0), work().let { listOf(it.state, it.runAttemptCount) })
    }

    @Test
    fun runRetriesAfterLotErrors() {
        // This test does not call startMain, so WorkManager's statics must be reset and its
        // start-up run here.
        installManifestProviders()
        val workManager = WorkManager.getInstance(ctx)
        fun run(): WorkInfo {
            val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
            workManager.enqueue(request)
            // Done once finished, or once queued again after an attempt, which is how a retry
            // shows.
            idleUntil(20_000) { workManager.getWorkInfoById(request.id).get().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
            return workManager.getWorkInfoById(request.id).get()
        }
        lot("Lote Uno")
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        // With no logged-in user the run still succeeds but syncs nothing.
        assertEquals(listOf("PENDIENTE"), lotStatuses())

        insertLoggedInUser()
        lot("Lote \"Dos\"")
        val retried = run()
        // One attempt and a state of ENQUEUED mean the worker asked for a retry after the lot
        // error.
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 1), listOf(retried.state, retried.runAttemptCount))
        assertEquals(listOf("ERROR", "EMITIDO"), lotStatuses())
    }
}
