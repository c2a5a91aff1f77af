/*
 * Tests building a harvest group on the harvest-selection screen. The home button opens the
 * screen; lots are filtered by product type, selected by tapping rows and saved under a name.
 * Saving requires a name and at least one lot. Three lots seeded by `openHarvestSelection` serve
 * both tests.
 */
package com.dorvefen.eudr_uni

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HarvestGroupTest {
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After fun tearDown() = resetDatabase()

    private fun openHarvestSelection(): MainActivity {
        runBlocking {
            // Two of the three lots share "Cafe 1", so filtering by it leaves L1 and L3.
            db.parcelDao().insertParcel(Parcel(name = "L1", productType = "Cafe 1", quantity = 10, hash = "a".repeat(64)))
            db.parcelDao().insertParcel(Parcel(name = "L2", productType = "Cacao 1", quantity = 20, hash = "b".repeat(64)))
            db.parcelDao().insertParcel(Parcel(name = "L3", productType = "Cafe 1", quantity = 30, hash = "c".repeat(64)))
        }
        val activity = startMain()
        activity.findViewById<Button>(R.id.btn_total_harvests).performClick()
        // Returns only once all three lots are listed.
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view_parcels)?.adapter?.itemCount == 3 }
        return activity
    }

    @Test
    fun createsGroupOfFilteredLots() {
        val activity = openHarvestSelection()
        val spinner = activity.findViewById<Spinner>(R.id.spinner_product_type)
        assertEquals(listOf("Todos", "Cafe 1", "Cacao 1"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        spinner.setSelection(1)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_parcels)
        // Waits for the laid-out child views as well as the adapter count, because the rows are
        // clicked as views below.
        idleUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        // Tapping a row selects that lot for the group.
        for (i in 0 until list.childCount) list.getChildAt(i).performClick()
        activity.findViewById<EditText>(R.id.et_group_name).setText("Cafe junio")
        activity.findViewById<Button>(R.id.btn_save_group).performClick()

        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        idleUntil { nav.currentDestination?.id == R.id.nav_home }
        assertEquals("Grupo de cosechas guardado exitosamente", ShadowToast.getTextOfLatestToast())
        val group = runBlocking { db.harvestGroupDao().getAllHarvestGroupsList() }.single()
        assertEquals("Cafe junio", group.name)
        // The ids are stored newest first, [3, 1], not in the order the rows were tapped.
        assertEquals(listOf(3L, 1L), group.parcelIds)
    }

    @Test
    fun groupNeedsNameAndAtLeastOneLot() {
        val activity = openHarvestSelection()
        val save = activity.findViewById<Button>(R.id.btn_save_group)
        // Validation checks the name first: with both missing, only the name message appears.
        save.performClick()
        assertEquals("Por favor ingrese un nombre para el grupo", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_group_name).setText("Sin lotes")
        save.performClick()
        assertEquals("Por favor seleccione al menos una parcela", ShadowToast.getTextOfLatestToast())

        // Drains pending work, so the checks below see the final state: still on the selection
        // screen and no group saved.
        idleUntil { true }
        assertEquals(R.id.nav_harvest_selection, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        assertEquals(0, runBlocking { db.harvestGroupDao().getAllHarvestGroupsList() }.size)

        // the lots change while this screen waits on the back stack without its view
        activity.leave(R.id.nav_slideshow)
        runBlocking { db.parcelDao().insertParcel(Parcel(name = "L4", productType = "Cafe 2", quantity = 5)) }
        settle()
    }
}
