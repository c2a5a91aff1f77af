/*
 * Drives the lot registration form from the home screen, signed in with a seeded account whose
 * type decides which fields show. The helpers pick a product from the dropdown, fill fields, tap
 * save and return the toast, and read lots back newest first from parcelDao. One test checks that
 * each saved lot's base string and SHA-256 hash chain onto the previous lot's hash. It then saves
 * and leaves the screen while the database is held. The other test walks the validation messages
 * in the order the form checks them.
 */
package com.dorvefen.eudr_uni

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RegisterParcelTest {
    /**
     * A getter, so each read calls AppDatabase.getDatabase afresh.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private lateinit var activity: MainActivity

    @After fun tearDown() = resetDatabase()

    /** Home -> "Registrar lote" as the user signed in with [accountType]. */
    private fun openForm(accountType: String) {
        seedUser("eva@finca.pe", accountType = accountType)
        activity = startMain("eva@finca.pe")
        activity.findViewById<View>(R.id.btn_register_parcel).performClick()
        // The save button's presence marks that the form has opened.
        idleUntil { activity.findViewById<View>(R.id.btn_save) != null }
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = activity.findViewById<EditText>(id).text.toString()
    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, v) -> activity.findViewById<EditText>(id).setText(v) }

    /** Opens the dropdown and taps the row of [product]. */
    private fun pick(product: String) {
        val dropdown = activity.findViewById<AutoCompleteTextView>(R.id.et_product_type)
        dropdown.showDropDown()
        // AutoCompleteTextView keeps its dropdown in the private mPopup field, so the test reaches
        // the list rows through reflection.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(dropdown) as ListPopupWindow
        // The row index comes from R.array.product_types, so the helper follows that array's
        // order; a name missing from the array gives -1.
        val row = activity.resources.getStringArray(R.array.product_types).indexOf(product)
        popup.listView!!.performItemClick(null, row, row.toLong())
        assertEquals(product, dropdown.text.toString())
    }

    private fun save(): String {
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun lots() = runBlocking { db.parcelDao().getAllParcelsList() }

    @Test
    fun registersLotsChainedToTheNewest() {
        openForm("Productor")
        // For a Productor, the analysis, price and humidity fields start hidden.
        assertTrue(!shown(R.id.til_analisis) && !shown(R.id.til_precio) && !shown(R.id.til_humedad))
        pick("Cafe 1")
        // A coffee product shows yield and humidity. Cacao, picked below, hides yield but keeps
        // humidity.
        assertTrue(shown(R.id.til_rendimiento) && shown(R.id.til_humedad))
        fill(R.id.et_name to "Lote Norte", R.id.et_quantity to "120", R.id.et_rendimiento to "80", R.id.et_humedad to "12")
        assertEquals("Parcela registrada exitosamente", save())
        // A successful save clears the form, the dropdown included.
        listOf(R.id.et_name, R.id.et_product_type, R.id.et_quantity, R.id.et_humedad).forEach { assertEquals("", text(it)) }

        val first = lots().single()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals("PENDIENTE", first.syncStatus)
        assertEquals(80.0, first.rendimiento)
        // Worked example: quantity 120 and "Cafe 1" give "0000" + "120" + "Cafe 1" + today + NFT.
        // Nothing is chained after it because this is the first lot.
        assertEquals("0000120Cafe 1$today${first.nft}", first.baseString)
        assertEquals(HashUtils.sha256(first.baseString!!), first.hash)

        for ((name, product) in listOf("Lote Sur" to "Cacao 1", "Lote Este" to "Cacao 2")) {
            pick(product)
            assertTrue(!shown(R.id.til_rendimiento) && shown(R.id.til_humedad))
            fill(R.id.et_name to name, R.id.et_quantity to "50", R.id.et_humedad to "7")
            assertEquals("Parcela registrada exitosamente", save())
        }
        // lots() is newest first, so the first two entries are the third and second lots.
        val (third, second) = lots()
        // Each later lot ends its base string with the hash of the lot saved before it: Lote Sur
        // chains to Lote Norte, and Lote Este to Lote Sur.
        assertEquals("0000" + "50Cacao 1$today${second.nft}${first.hash}", second.baseString)
        assertEquals("0000" + "50Cacao 2$today${third.nft}${second.hash}", third.baseString)
        assertEquals(HashUtils.sha256(third.baseString!!), third.hash)

        // leaving at once while the save, or on a new form the user lookup, waits on the database
        pick("Cacao 2")
        fill(R.id.et_name to "Lote Oeste", R.id.et_quantity to "50", R.id.et_humedad to "7")
        holdingDatabase {
            activity.findViewById<View>(R.id.btn_save).performClick()
            activity.leave(R.id.nav_home)
        }
        holdingDatabase {
            activity.leave(R.id.nav_register_parcel)
            activity.leave(R.id.nav_home)
        }
        settle()
    }

    @Test
    fun rejectsMissingOrNonPositiveFields() {
        openForm("Acopiador")
        // For an Acopiador, the analysis and price fields are waited for rather than checked at
        // once.
        idleUntil { shown(R.id.til_analisis) && shown(R.id.til_precio) }
        // The checks run in a fixed order. Each fill below clears only the current complaint, so
        // the next message in that order shows.
        assertEquals("Todos los campos son obligatorios", save())
        pick("Cafe 2")
        fill(R.id.et_name to "Lote A", R.id.et_quantity to "0")
        assertEquals("Cantidad debe ser un número positivo", save())
        fill(R.id.et_quantity to "30")
        assertEquals("Análisis y Precio son obligatorios para Acopiadores", save())
        fill(R.id.et_analisis to "Taza 84", R.id.et_precio to "-2")
        assertEquals("Precio debe ser un número positivo", save())
        fill(R.id.et_precio to "9.5", R.id.et_humedad to "11")
        assertEquals("Rendimiento y Humedad son obligatorios para productos de café", save())
        fill(R.id.et_rendimiento to "0")
        assertEquals("Rendimiento y Humedad deben ser números positivos", save())
        // Whatever the yield field held for coffee, the lot stored below as cacao has a null
        // yield.
        pick("Cacao 2")
        fill(R.id.et_humedad to "")
        assertEquals("Humedad es obligatoria para productos de cacao", save())
        fill(R.id.et_humedad to "0")
        assertEquals("Humedad debe ser un número positivo", save())
        // None of the rejected saves stored a lot.
        assertTrue(lots().isEmpty())
        fill(R.id.et_humedad to "8")
        assertEquals("Parcela registrada exitosamente", save())
        val lot = lots().single()
        assertEquals(listOf("Cacao 2", "Taza 84", 9.5, null, 8.0), listOf(lot.productType, lot.analisis, lot.precio, lot.rendimiento, lot.humedad))
    }
}
