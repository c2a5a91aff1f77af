/*
 * Covers the production flow from a scanned Merkle QR to a stored finished product. The report
 * button starts a scan for result, and the test answers it with the JSON such a QR holds. It then
 * follows the report screen and the form opened from it, reads the product back from
 * finishedProductDao and recomputes its hash. A second test opens the form directly with
 * navigation arguments to check the exportable-coffee rule.
 */
package com.dorvefen.eudr_uni

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.dorvefen.eudr_uni.data.AppDatabase
import com.google.zxing.client.android.Intents
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductionTest {
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    /**
     * A 64-character hex string used as the Merkle root throughout.
     */
    private val root = "5f".repeat(32)

    @After fun tearDown() = resetDatabase()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun scannedMerkleQrBecomesFinishedProduct() {
        val activity = startMain()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        activity.findViewById<Button>(R.id.btn_production_report).performClick()
        // The camera screen answers with the JSON MerkleDetailFragment puts in its QR.
        val scan = shadowOf(activity).nextStartedActivityForResult
        val qr = "{\n  \"Merkle\": \"$root\",\n  \"Cantidad Total\": \"60\",\n  \"Partida Arancelaria\": \"0901.11\"\n}"
        // Delivers the scan result to the activity that started the scan, under
        // Intents.Scan.RESULT, as the scanner would.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
        idleUntil { nav.currentDestination?.id == R.id.nav_production_report }
        // The report screen lists the root, the tariff heading and the total quantity taken from
        // the QR.
        assertEquals(listOf(root, "0901.11", "60"), listOf(R.id.tv_nombre_registro, R.id.tv_producto, R.id.tv_cantidad).map { text(activity, it) })

        activity.findViewById<Button>(R.id.btn_next).performClick()
        idleUntil { nav.currentDestination?.id == R.id.nav_production_form && activity.findViewById<TextView>(R.id.tv_merkle_value) != null }
        assertEquals(listOf(root, "60", "0901.11"), listOf(R.id.tv_merkle_value, R.id.tv_cantidad_value, R.id.et_product).map { text(activity, it) })
        activity.findViewById<EditText>(R.id.et_cafe_exportable).setText("45")
        activity.findViewById<EditText>(R.id.et_cafe_cascara).setText("7.5")
        // Exportable coffee is typed as 45 and cascara as 7.5; both are stored as doubles, so they
        // read back as 45.0 and 7.5.
        activity.findViewById<Button>(R.id.btn_finalize).performClick()

        idleUntil { nav.currentDestination?.id == R.id.nav_home }
        assertEquals("Producto finalizado guardado exitosamente", ShadowToast.getTextOfLatestToast())
        val product = runBlocking { db.finishedProductDao().getAllFinishedProducts().first() }.single()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Worked example of the hash input: keys in alphabetical order, cantidad_exportable
        // written as the integer 45 though it is stored as 45.0, today's date, then the root.
        // After the JSON come 64 '0' characters, and the SHA-256 of those bytes in lower-case hex
        // must equal the stored hash.
        val canonical = "{\"cantidad_exportable\":45,\"fecha_actual\":\"$today\",\"merkle_root\":\"$root\"}" + "0".repeat(64)
        val hash = MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(listOf(root, "0901.11", "60", "45.0", "7.5", hash, today, "PENDIENTE"),
            with(product) { listOf(merkleRoot, productName, cantidadTotal, "$cafeExportable", "$cafeCascara", this.hash, fechaCreacion, syncStatus) })
    }

    @Test
    fun exportableCoffeeMustBePositive() {
        val activity = startMain()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        // Opens the form straight away with merkle and cantidad arguments, skipping the scan and
        // report screens.
        nav.navigate(R.id.nav_production_form, Bundle().apply { putString("merkle", root); putString("cantidad", "60") })
        idleUntil { activity.findViewById<Button>(R.id.btn_finalize) != null }
        val exportable = activity.findViewById<EditText>(R.id.et_cafe_exportable)
        for (value in listOf("", "0")) {
            exportable.setText(value)
            // Cleared before each tap, so the assertion proves the error was set again for this
            // value.
            exportable.error = null
            activity.findViewById<Button>(R.id.btn_finalize).performClick()
            idleUntil { true }
            assertEquals("Ingrese una cantidad válida", exportable.error)
        }
        // Both an empty value and zero are refused: the form stays open and no product is saved.
        assertEquals(R.id.nav_production_form, nav.currentDestination?.id)
        assertEquals(0, runBlocking { db.finishedProductDao().getAllFinishedProducts().first() }.size)
    }
}
