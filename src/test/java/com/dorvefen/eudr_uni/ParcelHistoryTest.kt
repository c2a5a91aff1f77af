/*
 * Exercises the lot history and detail screens of MainActivity against the local database and, for
 * syncing, a BackendServer that the test starts. Lots are inserted straight through parcelDao. The
 * history list is opened from the drawer, and a row is tapped to reach the detail screen, whose
 * labels, status colour and QR content are checked. The sync button is then driven, and both the
 * toast text and the stored syncStatus, syncMessage and serverId are read back. tearDown stops any
 * backend the test started and resets the database, so lots do not carry into the next test.
 */
package com.dorvefen.eudr_uni

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.utils.HashUtils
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParcelHistoryTest {
    /**
     * A getter, so each use calls AppDatabase.getDatabase afresh rather than holding one instance
     * across tests.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    /**
     * Null unless a test starts a backend; tearDown stops it only when it is set.
     */
    private var backend: com.dorvefen.eudr_uni.backend.BackendServer? = null
    private lateinit var activity: MainActivity

    @After fun tearDown() { backend?.stop(); resetDatabase() }

    /**
     * Every lot gets the same base string and hash; only the name and status differ. Worked
     * example: "0000" + "40" + "Cafe 1" + "2025-03-01" + "NFT9", the same layout
     * RegisterParcelTest expects for a first lot.
     */
    private fun insertLot(name: String, status: String = "PENDIENTE") = runBlocking {
        val base = "000040Cafe 12025-03-01NFT9"
        db.parcelDao().insertParcel(Parcel(name = name, productType = "Cafe 1", quantity = 40, date = "2025-03-01",
            hash = HashUtils.sha256(base), baseString = base, nft = "NFT9", humedad = 11.5, syncStatus = status))
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Drawer -> Historial, then a tap on the row at [index] (newest first). */
    private fun openLot(index: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_slideshow, 0)
        // Looks the row up again on each call because the list is bound after navigation, so the
        // holder stays null until the adapter has laid out that position.
        val row = { activity.findViewById<RecyclerView?>(R.id.rv_parcel_history)?.findViewHolderForAdapterPosition(index) }
        idleUntil { row() != null }
        row()!!.itemView.performClick()
        // The sync button's presence marks that the detail screen is showing.
        idleUntil { activity.findViewById<View>(R.id.btn_sync_parcel) != null }
    }

    @Test
    fun historyOpensLotDetailWithQr() {
        insertLot("Lote Uno")
        insertLot("Lote Dos", "ERROR")
        activity = startMain()
        // The list shows newest first, so with two lots index 1 is the older "Lote Uno".
        // getAllParcelsList is also newest first, hence last() below.
        openLot(1)

        val lot = runBlocking { db.parcelDao().getAllParcelsList() }.last()
        assertEquals("Nombre: Lote Uno", text(R.id.tv_parcel_name))
        assertEquals("Tipo de Producto: Cafe 1", text(R.id.tv_product_type))
        assertEquals("Fecha del Lote: 2025-03-01", text(R.id.tv_date))
        assertEquals("Hash Completo: ${lot.hash}", text(R.id.tv_hash))
        // The detail shows the base string and the NFT in lower case, while the stored values keep
        // their capitals.
        assertEquals("Datos para generar Hash: 000040cafe 12025-03-01nft9", text(R.id.tv_base_string))
        assertEquals("NFT: nft9", text(R.id.tv_nft))
        // PENDIENTE reads as waiting for Internet, in orange. ERROR, checked further down, reads
        // as failed, in red.
        assertEquals("Estado: A espera de Internet para sincronizar", text(R.id.tv_sync_status))
        assertEquals(Color.parseColor("#FF9800"), activity.findViewById<TextView>(R.id.tv_sync_status).currentTextColor)
        val qr = (activity.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // Reads the QR back with ZXing: the bitmap's pixels are binarised and decoded, and the
        // text must be JSON with Hash, Producto and Fecha keys.
        val json = JSONObject(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        assertEquals(listOf(lot.hash, "Cafe 1", "2025-03-01"), listOf(json["Hash"], json["Producto"], json["Fecha"]))
        // handed between screens as a Parcelable, the unrecorded price and yield stay null
        val handedOn = android.os.Parcel.obtain().run { lot.writeToParcel(this, 0); setDataPosition(0); Parcel.CREATOR.createFromParcel(this) }
        assertEquals(lot, handedOn)

        // Back to the history list so the newer lot, at index 0, can be opened.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigateUp()
        openLot(0)
        assertEquals("Estado: Fallo al sincronizar", text(R.id.tv_sync_status))
        assertEquals(Color.parseColor("#F44336"), activity.findViewById<TextView>(R.id.tv_sync_status).currentTextColor)
    }

    /**
     * Clears the toast record, taps sync and waits until the latest toast no longer starts with
     * "Sincroniz", then returns that final text. A missing toast also keeps the wait going, since
     * null == false is false.
     */
    private fun tapSync(): String {
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_sync_parcel).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Sincroniz") == false }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun syncButtonSendsOneLot() {
        backend = startBackend()
        insertLoggedInUser()
        insertLot("Lote Uno")
        insertLot("Lote \"Dos\"")
        activity = startMain()
        openLot(1)
        // Syncing the older lot succeeds: it becomes EMITIDO with serverId 1 and the button hides,
        // while the newer lot stays PENDIENTE.
        assertEquals("Lote sincronizado exitosamente", tapSync())
        assertEquals("Estado: Sincronizado", text(R.id.tv_sync_status))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_sync_parcel).visibility)
        val (second, first) = runBlocking { db.parcelDao().getAllParcelsList() }
        assertEquals(listOf("EMITIDO", 1L, "PENDIENTE"), listOf(first.syncStatus, first.serverId, second.syncStatus))

        activity.findNavController(R.id.nav_host_fragment_content_main).navigateUp()
        openLot(0)
        // The test expects the lot whose name holds double quotes to be refused with a hash
        // mismatch. That lot is stored as ERROR with the matching message and no serverId, and its
        // button stays enabled for another try.
        assertEquals("Error: Hash no coincide con el servidor", tapSync())
        val lot = runBlocking { db.parcelDao().getAllParcelsList() }.first()
        assertEquals(listOf("ERROR", "Fallo al sincronizar: Hash no coincide", null), listOf(lot.syncStatus, lot.syncMessage, lot.serverId))
        assertEquals(true, activity.findViewById<View>(R.id.btn_sync_parcel).isEnabled)

        // leaving while a sync waits on the database
        holdingDatabase {
            activity.findViewById<View>(R.id.btn_sync_parcel).performClick()
            activity.leave()
        }
        settle()

        // the synced lot, opened again, reads as synced (green, no sync button)
        activity.findNavController(R.id.nav_host_fragment_content_main).navigateUp()
        openLot(1)
        // Reopened, an EMITIDO lot shows this label rather than the "Sincronizado" text set right
        // after the tap.
        assertEquals("Estado: Cosecha sincronizada Exitosamente", text(R.id.tv_sync_status))
        assertEquals(Color.parseColor("#4CAF50"), activity.findViewById<TextView>(R.id.tv_sync_status).currentTextColor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_sync_parcel).visibility)
    }
}
