/*
 * Tests the finished-products flow. One test syncs a pending product to a locally started backend
 * and then downloads the declaration PDF. The other checks which combinations of account type and
 * sync status show the declaration button. Both use one shared product fixture, whose hash comes
 * from `generateFinishedProductHash`. `detailSettled` tells the tests when the detail screen has
 * finished loading before they assert.
 */
package com.dorvefen.eudr_uni

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.network.SyncManager
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FinishedProductsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val db = AppDatabase.getDatabase(ctx)
    /**
     * Started only by the sync test; `tearDown` stops it when set.
     */
    private var backend: com.dorvefen.eudr_uni.backend.BackendServer? = null
    /**
     * The Merkle root is 64 hex characters. No sync status is given here, and the list is expected
     * to show the product as PENDIENTE.
     */
    private val product = FinishedProduct(
        merkleRoot = "ab".repeat(32), productName = "0901.11", cantidadTotal = "60", cafeExportable = 45.0,
        cafeCascara = 7.5, cafeBola = 1.0, cafeEscojo = 2.0, cafeDescarte = 0.5, taraMerma = 4.0,
        hash = HashUtils.generateFinishedProductHash("ab".repeat(32), 45.0, "2025-06-01"),
        fechaCreacion = "2025-06-01", fechaFinalizacion = "2025-06-01"
    )

    @After fun tearDown() {
        backend?.stop()
        resetDatabase()
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun syncsProductAndDownloadsDeclaration() {
        // The backend must be running before `loginToServer`, whose success the test asserts. The
        // product is inserted before the activity starts so the list already has it.
        backend = startBackend()
        runBlocking {
            seedUser("planta@example.com", accountType = "Produccion")
            assertTrue(SyncManager(ctx).loginToServer("planta@example.com", "secreto1").isSuccess)
            db.finishedProductDao().insert(product)
        }
        val activity = startMain("planta@example.com")
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        activity.findViewById<Button>(R.id.btn_finished_products).performClick()
        // Count 2 means the single product plus the spinner's extra first entry.
        idleUntil { activity.findViewById<Spinner>(R.id.spinner_finished_products)?.count == 2 }
        val spinner = activity.findViewById<Spinner>(R.id.spinner_finished_products)
        // The label is productName, fechaCreacion and syncStatus in the form "name - date
        // (status)".
        assertEquals("0901.11 - 2025-06-01 (PENDIENTE)", spinner.getItemAtPosition(1))
        spinner.setSelection(1)
        idleUntil { nav.currentDestination?.id == R.id.nav_finished_product_detail && detailSettled(activity) }

        // Each weight shows as the Double's string plus " kg" (45.0 becomes "45.0 kg");
        // cantidadTotal shows as stored.
        assertEquals(listOf("0901.11", "60", "45.0 kg", "7.5 kg", "1.0 kg", "2.0 kg", "0.5 kg", "4.0 kg", product.hash, "2025-06-01", "2025-06-01"),
            listOf(R.id.tv_product_value, R.id.tv_cantidad_total_value, R.id.tv_cafe_exportable_value, R.id.tv_cafe_cascara_value,
                R.id.tv_cafe_bola_value, R.id.tv_cafe_escojo_value, R.id.tv_cafe_descarte_value, R.id.tv_tara_merma_value,
                R.id.tv_hash_value, R.id.tv_fecha_creacion_value, R.id.tv_fecha_finalizacion_value).map { text(activity, it) })
        val status = activity.findViewById<TextView>(R.id.tv_sync_status_value)
        assertEquals("A espera de Internet para sincronizar", status.text.toString())
        // Opaque yellow while waiting for a sync; after a sync the colour is opaque green.
        assertEquals(0xFFFFFF00.toInt(), status.currentTextColor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_declaration).visibility)

        // A successful sync must hide the sync button, show the declaration button and store
        // SINCRONIZADO on row 1, the only product inserted.
        activity.findViewById<Button>(R.id.btn_sync_now).performClick()
        idleUntil { activity.findViewById<View>(R.id.btn_declaration).visibility == View.VISIBLE }
        assertEquals("Producto sincronizado exitosamente", status.text.toString())
        assertEquals(0xFF00FF00.toInt(), status.currentTextColor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_sync_now).visibility)
        assertEquals("SINCRONIZADO", runBlocking { db.finishedProductDao().getFinishedProductById(1) }!!.syncStatus)

        activity.findViewById<Button>(R.id.btn_declaration).performClick()
        // `single()` requires the Downloads directory to hold exactly one file, the downloaded
        // declaration.
        val pdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single()
        assertEquals("PDF descargado en: ${pdf.absolutePath}", ShadowToast.getTextOfLatestToast())
        val asset = ctx.assets.open("reporte_produccion.pdf").use { it.readBytes() }
        // Checks the asset's header first, so the byte comparison below cannot pass on two empty
        // files.
        assertEquals("%PDF-", String(asset, 0, 5))
        assertArrayEquals(asset, pdf.readBytes())
    }

    /** The detail screen is drawn and has finished loading the logged-in user. */
    private fun detailSettled(activity: MainActivity): Boolean {
        // The current destination is the NavHost's primary navigation fragment. The detail counts
        // as settled once its view exists and its lifecycleScope job has no child coroutines left,
        // such as the user load.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        val detail: Fragment = host.childFragmentManager.primaryNavigationFragment ?: return false
        return detail.view != null && detail.lifecycleScope.coroutineContext[Job]!!.children.none()
    }

    @Test
    fun declarationOnlyForProduccionAccountAndSyncedProduct() {
        seedUser("u@example.com", token = "token")
        val activity = startMain("u@example.com")
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        // Only a Produccion account viewing a SINCRONIZADO product shows both the declaration
        // button and its message; the other two cases hide them.
        for ((account, status, shown) in listOf(
            Triple("Produccion", "SINCRONIZADO", View.VISIBLE),
            Triple("Agricultor", "SINCRONIZADO", View.GONE),
            Triple("Produccion", "PENDIENTE", View.GONE)
        )) {
            // Changes the single user's account type in place before each visit to the detail
            // screen.
            runBlocking { db.userDao().updateUser(db.userDao().getAllUsers().single().copy(accountType = account)) }
            // Opens the detail directly, passing the product as the "finishedProduct" Parcelable
            // argument; the list screen is skipped.
            nav.navigate(R.id.nav_finished_product_detail, Bundle().apply { putParcelable("finishedProduct", product.copy(syncStatus = status)) })
            idleUntil { detailSettled(activity) }
            assertEquals("$account / $status", shown, activity.findViewById<View>(R.id.btn_declaration).visibility)
            assertEquals("$account / $status", shown, activity.findViewById<View>(R.id.tv_declaration_message).visibility)
        }

        // leaving while a sync waits on the database
        holdingDatabase {
            activity.findViewById<Button>(R.id.btn_sync_now).performClick()
            activity.leave()
        }
        settle()
    }
}
