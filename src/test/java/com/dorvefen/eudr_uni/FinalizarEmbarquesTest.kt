/*
 * Tests the "Finalizar embarques" screen under Robolectric. Each test seeds three lots and some
 * harvest groups, opens the screen from the navigation drawer, picks a group, types a tariff code
 * and confirms. It then checks the Merkle detail screen's text, hash list and QR payload.
 * `openFinalizar` does the seeding and navigation, and `finalize` drives one confirmation and
 * returns the detail text. The expected Merkle roots are computed independently from the lot
 * hashes that `h` produces.
 */
package com.dorvefen.eudr_uni

import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.HarvestGroup
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.utils.HashUtils.sha256
import com.google.android.material.navigation.NavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FinalizarEmbarquesTest {
    /**
     * Used both to seed rows before the activity starts and to add rows while a screen is waiting
     * on the back stack.
     */
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After fun tearDown() = resetDatabase()

    /** Lots 1..3 (hash h(i), quantity 10 * i) and the given groups; then Finalizar embarques from the drawer. */
    private fun openFinalizar(vararg groups: HarvestGroup): MainActivity {
        runBlocking {
            // The groups name lots by id (1L..3L), so this relies on the three lots getting ids 1,
            // 2 and 3 in insertion order; `tearDown` resets the database between tests. Lot i has
            // quantity 10 * i, so lots 1 and 2 together total 30.
            for (i in 1..3) db.parcelDao().insertParcel(Parcel(name = "L$i", productType = "Cafe 1", quantity = 10 * i, hash = h(i)))
            groups.forEach { db.harvestGroupDao().insertHarvestGroup(it) }
        }
        val activity = startMain()
        // Fires the drawer item as if the user had picked it.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_finalizar_embarques, 0)
        // The spinner holds one entry more than the groups, so group k sits at position k; with
        // one group the count is 2.
        idleUntil { activity.findViewById<Spinner>(R.id.spinner_harvest_groups)?.count == groups.size + 1 }
        return activity
    }

    /**
     * Known lot hash, so the test can build the expected roots without reading them from the app.
     */
    private fun h(i: Int) = sha256("lote-$i")

    /** Picks the group at spinner position [position], types the tariff code and confirms; the detail's text. */
    private fun finalize(activity: MainActivity, position: Int, partida: String): String {
        activity.findViewById<Spinner>(R.id.spinner_harvest_groups).setSelection(position)
        // Confirming before the group's lots are drawn could race the load, so the test waits for
        // at least one lot row.
        idleUntil { activity.findViewById<LinearLayout>(R.id.ll_parcels_container).childCount > 0 }
        activity.findViewById<EditText>(R.id.et_partida_arancelaria).setText(partida)
        activity.findViewById<Button>(R.id.btn_confirm).performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        // The destination changes before the detail fragment's view exists, so the test also waits
        // for the root TextView to be present.
        idleUntil { nav.currentDestination?.id == R.id.nav_merkle_detail && activity.findViewById<TextView>(R.id.tv_merkle_root) != null }
        return activity.findViewById<TextView>(R.id.tv_merkle_root).text.toString()
    }

    @Test
    fun tariffCodeRequiredThenMerkleDetailWithQr() {
        val activity = openFinalizar(HarvestGroup(name = "Embarque", parcelIds = listOf(1L, 2L)))
        // Selects the group but types no tariff code; confirming must set the field error and
        // leave the screen in place.
        activity.findViewById<Spinner>(R.id.spinner_harvest_groups).setSelection(1)
        idleUntil { activity.findViewById<LinearLayout>(R.id.ll_parcels_container).childCount == 2 }
        activity.findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals("La Partida Arancelaria es obligatoria", activity.findViewById<EditText>(R.id.et_partida_arancelaria).error)

        // Lots are listed newest first, so the pair is h(2) then h(1), and the root is the SHA-256
        // of the two hex strings concatenated. The total is 20 + 10 = 30.
        val root = sha256(h(2) + h(1))
        assertEquals("Merkle Root: $root\nCantidad Total: 30\nPartida Arancelaria: 0901.11", finalize(activity, 1, "0901.11"))
        assertEquals("Grupo: Embarque", activity.findViewById<TextView>(R.id.tv_group_name).text.toString())
        val hashes = activity.findViewById<LinearLayout>(R.id.ll_hashes_container)
        // Each hash row shows only the first 16 characters of the lot hash, followed by "...".
        assertEquals(listOf("Hash: ${h(2).take(16)}...", "Hash: ${h(1).take(16)}..."),
            (0 until hashes.childCount).map { hashes.getChildAt(it).findViewById<TextView>(R.id.tv_parcel_info).text.toString() })

        // Reads the QR bitmap's pixels and decodes them with ZXing to check that the encoded JSON
        // carries the same root, total and tariff code as the text.
        val qr = (activity.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val json = JSONObject(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        assertEquals(root, json.getString("Merkle"))
        assertEquals("30", json.getString("Cantidad Total"))
        assertEquals("0901.11", json.getString("Partida Arancelaria"))

        // the groups change while Finalizar waits on the back stack without its view
        runBlocking { db.harvestGroupDao().insertHarvestGroup(HarvestGroup(name = "Otro", parcelIds = listOf(3L))) }
        settle()
    }

    @Test
    fun merkleRootOfOneTwoAndThreeLotHashes() {
        // Spinner order is by name; the lots of a group come newest first (id DESC).
        val activity = openFinalizar(
            HarvestGroup(name = "A uno", parcelIds = listOf(2L)),
            HarvestGroup(name = "B dos", parcelIds = listOf(1L, 3L)),
            HarvestGroup(name = "C tres", parcelIds = listOf(1L, 2L, 3L))
        )
        // `finalize` leaves the app on the detail screen, so each later group needs a fresh
        // navigation back to Finalizar.
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        // One lot: the root is that lot's hash. Lots [1, 3], shown newest first: sha256(h3 + h1).
        // Lots [3, 2, 1]: h3 and h2 pair up, the odd h1 is paired with itself, and the two parents
        // are hashed together.
        val expected = listOf(
            h(2),
            sha256(h(3) + h(1)),
            sha256(sha256(h(3) + h(2)) + sha256(h(1) + h(1)))
        )
        expected.forEachIndexed { i, root ->
            if (i > 0) {
                nav.navigate(R.id.nav_finalizar_embarques)
                // A count of 4 means the three groups plus the extra entry.
                idleUntil { activity.findViewById<Spinner>(R.id.spinner_harvest_groups)?.count == 4 }
            }
            // Spinner position i + 1 is group A, B or C in name order; only the first line of the
            // detail text, without its "Merkle Root: " prefix, is compared.
            assertEquals(root, finalize(activity, i + 1, "0901").lines().first().removePrefix("Merkle Root: "))
        }
    }
}
