/*
 * Drives SyncManager directly, against the local backend or a one-off HttpServer, and checks the
 * messages of its failed results. The first test expects refusals without a server token or with
 * fewer than three parcel coordinates, and the lot must stay PENDIENTE. The second expects a 500
 * from the lots call to turn an ERROR lot back to PENDIENTE. It also expects an empty 204 body to
 * leave the lot pending on a single-lot sync but to mark it ERROR, with the message stored, on a
 * full sync.
 */
package com.dorvefen.eudr_uni

import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelCoordinate
import com.dorvefen.eudr_uni.network.ApiClient
import com.dorvefen.eudr_uni.network.SyncManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the current instance; resetDatabase in tearDown closes and
     * forgets it for the next test.
     */
    private val db get() = AppDatabase.getDatabase(ctx)
    private val backend = startBackend()
    private var stub: HttpServer? = null

    @After fun tearDown() { stub?.stop(0); backend.stop(); resetDatabase() }

    /**
     * Inserts one lot and returns it as stored, with its database id; with a fresh database per
     * test it is the only row.
     */
    private fun lot(status: String = "PENDIENTE") = runBlocking {
        db.parcelDao().insertParcel(Parcel(name = "Lote Uno", productType = "Cacao 1", quantity = 25, date = "2025-03-01", syncStatus = status))
        db.parcelDao().getAllParcelsList().first()
    }

    private fun Result<*>.error() = exceptionOrNull()?.message

    @Test
    fun refusesWithoutTokenOrWithoutThreePolygonPoints() = runBlocking {
        val sync = SyncManager(ctx)
        // Stored locally and registered on the backend, but never logged in, so it holds no token.
        seedUser("sin@token.pe")
        val lot = lot()
        assertEquals("No hay usuario logueado con token de servidor", sync.syncSingleParcel(lot).error())
        assertEquals("Usuario no tiene token de servidor. Haga login primero.",
            sync.syncAllData(db.userDao().getUserByEmail("sin@token.pe")!!).error())

        val user = insertLoggedInUser()
        db.parcelCoordinateDao().deleteCoordinatesByUserId(user.id)
        // Only two points (orderIndex 0 and 1), one short of the minimum the messages below name.
        db.parcelCoordinateDao().insertCoordinates((0..1).map { ParcelCoordinate(userId = user.id, latitude = -6.0, longitude = -76.0 - it, orderIndex = it) })
        val tooFew = "Usuario no tiene suficientes coordenadas de parcela (mínimo 3)"
        assertEquals(tooFew, sync.syncAllData(user).error())
        assertEquals(tooFew, sync.syncSingleParcel(lot).error())
        assertEquals("PENDIENTE", db.parcelDao().getAllParcelsList().single().syncStatus)
    }

    /** A throwaway backend: the parcel is accepted, the lots call answers [status] with [body]. */
    private fun lotsAnswer(status: Int, body: String) {
        stub?.stop(0)
        // Port 0 lets the system pick a free port, read back below for the base URL.
        stub = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val parcel = ex.requestURI.path.endsWith("parcelas/sync")
                val bytes = (if (parcel) """{"server_id":1,"server_nft_hash":"x","match":true,"message":"ok"}""" else body).toByteArray()
                // A length of -1 tells HttpServer to send no body, which the 204 case needs.
                ex.sendResponseHeaders(if (parcel) 200 else status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // Points the app at this server; the backend from construction keeps running until
        // tearDown stops both.
        ApiClient.baseUrl = "http://127.0.0.1:${stub!!.address.port}/"
    }

    @Test
    fun serverErrorLeavesLotsPendingEmptyBodyMarksThemError() = runBlocking {
        val user = insertLoggedInUser()
        val lot = lot("ERROR")
        // The parcel call is accepted, so the error comes from the lots step.
        lotsAnswer(500, """{"message":"fallo"}""")
        var sync = SyncManager(ctx)
        assertEquals("Error al sincronizar lotes: Internal Server Error", sync.syncAllData(user).error())
        // The lot was ERROR before the call; the failed sync put it back to PENDIENTE.
        assertEquals("PENDIENTE", db.parcelDao().getAllParcelsList().single().syncStatus)
        assertEquals("Error al sincronizar: Internal Server Error", sync.syncSingleParcel(lot).error())

        lotsAnswer(204, "")
        sync = SyncManager(ctx)
        assertEquals("Respuesta vacía del servidor", sync.syncSingleParcel(lot).error())
        // A single-lot sync with an empty answer leaves the status alone, unlike the full sync
        // checked next.
        assertEquals("PENDIENTE", db.parcelDao().getAllParcelsList().single().syncStatus)
        assertEquals("Respuesta vacía del servidor", sync.syncAllData(user).error())
        val after = db.parcelDao().getAllParcelsList().single()
        assertEquals(listOf("ERROR", "Respuesta vacía del servidor"), listOf(after.syncStatus, after.syncMessage))
    }
}
