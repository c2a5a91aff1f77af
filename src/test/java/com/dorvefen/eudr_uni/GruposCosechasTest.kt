/*
 * Tests the "Grupos de cosechas" screen. One group is chosen from the spinner, a lot is added from
 * a dialog, another is removed after confirmation, and the stored `parcelIds` must match the
 * screen. The test ends by changing the groups while the screen sits on the back stack without its
 * view.
 */
package com.dorvefen.eudr_uni

import android.content.DialogInterface
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.HarvestGroup
import com.dorvefen.eudr_uni.data.Parcel
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class GruposCosechasTest {
    @After fun tearDown() = resetDatabase()

    @Test
    fun addsAndRemovesLotsOfChosenGroup() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            // The lots get ids 1..3, and G1 holds the first two.
            for (name in listOf("L1", "L2", "L3")) db.parcelDao().insertParcel(Parcel(name = name, productType = "Cafe 1", quantity = 10))
            db.harvestGroupDao().insertHarvestGroup(HarvestGroup(name = "G1", parcelIds = listOf(1L, 2L)))
        }
        val activity = startMain()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_grupos_cosechas, 0)
        // Count 2 is G1 plus the spinner's extra first entry.
        idleUntil { activity.findViewById<Spinner>(R.id.spinner_harvest_groups)?.count == 2 }
        val spinner = activity.findViewById<Spinner>(R.id.spinner_harvest_groups)
        spinner.setSelection(1)
        val lots = activity.findViewById<LinearLayout>(R.id.ll_parcels_container)
        // Takes only the first line of each lot row, its "Nombre: …" line.
        fun shown() = (0 until lots.childCount).map {
            lots.getChildAt(it).findViewById<TextView>(R.id.tv_parcel_info).text.lines().first()
        }
        // A group's lots are shown newest first: L2 before L1.
        idleUntil { shown() == listOf("Nombre: L2", "Nombre: L1") }

        activity.findViewById<Button>(R.id.btn_add_parcel).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val add = ShadowAlertDialog.getLatestAlertDialog()
        // The add dialog offers only lots not already in the group, so L3 is its first and only
        // candidate.
        assertEquals("L3", add.listView.adapter.getItem(0))
        shadowOf(add).clickOnItem(0)
        idleUntil { shown() == listOf("Nombre: L3", "Nombre: L2", "Nombre: L1") }

        // Row 1 is L2; its removal needs the confirmation dialog's positive button.
        lots.getChildAt(1).findViewById<Button>(R.id.btn_remove_parcel).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shown() == listOf("Nombre: L3", "Nombre: L1") }
        // After the update, the same group must stay selected.
        assertEquals(1, spinner.selectedItemPosition)
        // The stored list is [1, 3], in ascending order, while the screen shows the same lots as
        // L3, L1.
        assertEquals(listOf(1L, 3L), runBlocking { db.harvestGroupDao().getAllHarvestGroupsList() }.single().parcelIds)

        // the groups change while this screen waits on the back stack without its view
        activity.leave(R.id.nav_home)
        runBlocking { db.harvestGroupDao().insertHarvestGroup(HarvestGroup(name = "G2", parcelIds = listOf(2L))) }
        settle()
    }
}
