/*
 * Pushes locally stored users, the user's parcel polygon, harvest lots and finished products to
 * the backend through apiService, and turns stored sync statuses into UI text and colors. Every
 * sync method runs on Dispatchers.IO, checks connectivity first and reports its outcome through
 * Result instead of throwing. The parcel, lot and product calls need the serverToken that
 * loginToServer stores on the local User. Lot sync first syncs the parcel to learn its serverId.
 * The bulk lot and product calls then match each returned detail to the item sent at the same list
 * position and write the outcome back to the local repositories.
 */
package com.dorvefen.eudr_uni.network

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Coordenada
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.data.FinishedProductRepository
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelCoordinateDao
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.data.User
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * ===========================================================================
 * SYNC MANAGER - Gestor de Sincronización EUDR-Uni
 * ===========================================================================
 * Maneja la sincronización de datos locales con el servidor backend.
 * ===========================================================================
 */
class SyncManager(private val context: Context) {

    
    // Servicios y dependencias
    private val apiService = ApiClient.apiService
    /**
     * Passed as the first argument of every apiService call in this class, next to the Bearer
     * token where one is used.
     */
    private val apiKey = ApiClient.apiKey
    /**
     * The repositories and the DAO below are all built in init from one database handle taken from
     * context, so they are ready before any method runs.
     */
    private val userRepository: UserRepository
    private val parcelRepository: ParcelRepository
    private val finishedProductRepository: FinishedProductRepository
    private val parcelCoordinateDao: ParcelCoordinateDao

    init {
        val database = AppDatabase.getDatabase(context)
        userRepository = UserRepository(database.userDao())
        parcelRepository = ParcelRepository(database.parcelDao())
        finishedProductRepository = FinishedProductRepository(database.finishedProductDao())
        parcelCoordinateDao = database.parcelCoordinateDao()
    }

    /**
     * Verifica si hay conexión a internet disponible
     */
    fun isNetworkAvailable(): Boolean {
        // Called at the start of every sync method. False makes that method return a failure
        // before it touches the database or the network.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network, or no capabilities for it, both count as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only the INTERNET capability is checked, not validation, so a network that cannot reach
        // the server still passes here. The failure then comes from the request and ends up in the
        // caller's catch.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // ========================================================================
    // SINCRONIZACIÓN DE USUARIOS
    // ========================================================================

    /**
     * Sincroniza un usuario local con el servidor
     */
    suspend fun syncUserToServer(user: User): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            // Crear solicitud de sincronización
            val syncRequest = SyncUserRequest(
                nombre = user.email.split("@")[0], // Usar parte antes del @
                email = user.email,
                password = user.password,
                dni = user.dni,
                telefono = user.phone,
                rol = user.accountType.lowercase()
            )

            // nombre is the text before the first @, and an email without @ is sent whole. The
            // account type is sent in lower case, e.g. ADMIN becomes admin.
            val response = apiService.syncUser(apiKey, syncRequest)

            // Success stores nothing locally. The user keeps an empty serverToken until
            // loginToServer runs, so syncAllUnsyncedUsers sends it again on each run until then.
            if (response.isSuccessful) {
                val syncResponse = response.body()
                // A 2xx reply with no body, or with no message, still succeeds with a default
                // text.
                val message = syncResponse?.message ?: "Usuario sincronizado"
                Result.success(message)
            } else {
                // A non-2xx reply becomes a failure carrying the HTTP reason phrase, and the body
                // is not read.
                Result.failure(Exception("Error al sincronizar usuario: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions from the call are returned as the failure instead of being thrown to the
            // caller.
            Result.failure(e)
        }
    }

    /**
     * Hace login en el servidor y obtiene el token
     */
    suspend fun loginToServer(email: String, password: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            val loginRequest = LoginRequest(email, password)
            val response = apiService.login(apiKey, loginRequest)

            if (response.isSuccessful) {
                val loginResponse = response.body()
                val token = loginResponse?.token

                // A 2xx reply without a token is treated as a failed login.
                if (token != null) {
                    // Actualizar el usuario local con el token del servidor
                    val user = userRepository.getUserByEmail(email)
                    // The token is stored only if a local user with this email exists. Otherwise
                    // the login still succeeds, and the token only reaches the caller.
                    if (user != null) {
                        // The parcel, lot and product syncs read this stored token as their Bearer
                        // credential. syncAllUnsyncedUsers also uses it to decide that a user no
                        // longer needs syncing.
                        user.serverToken = token
                        userRepository.updateUser(user)
                    }
                    Result.success(token)
                } else {
                    Result.failure(Exception("Token no recibido"))
                }
            } else {
                Result.failure(Exception("Error de login: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sincroniza todos los usuarios pendientes
     */
    suspend fun syncAllUnsyncedUsers(): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            val allUsers = userRepository.getAllUsers()
            // A user counts as unsynced while serverToken is null or empty, which lasts until a
            // login stores one.
            val unsyncedUsers = allUsers.filter { it.serverToken.isNullOrEmpty() }

            var syncedCount = 0
            val errors = mutableListOf<String>()

            // Users are sent one at a time, and a failure does not stop the loop, so every
            // unsynced user is attempted.
            for (user in unsyncedUsers) {
                val result = syncUserToServer(user)
                if (result.isSuccess) {
                    syncedCount++
                } else {
                    errors.add("Error sincronizando ${user.email}: ${result.exceptionOrNull()?.message}")
                }
            }

            // A single error turns the whole result into a failure that still reports the count.
            // For example, 3 users with 1 failing give "Sincronizados: 2. Errores: ...". With no
            // unsynced users the method succeeds with a count of 0.
            if (errors.isEmpty()) {
                Result.success("$syncedCount usuarios sincronizados exitosamente")
            } else {
                Result.failure(Exception("Sincronizados: $syncedCount. Errores: ${errors.joinToString("; ")}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ========================================================================
    // SINCRONIZACIÓN DE PARCELAS
    // ========================================================================

    /**
     * Sincroniza la parcela de un usuario con el servidor
     */
    suspend fun syncParcelaToServer(user: User): Result<ParcelaSyncResponse> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            // The token must come from an earlier loginToServer. Without it the method fails
            // before it reads any coordinates.
            val token = user.serverToken
            if (token.isNullOrEmpty()) {
                return@withContext Result.failure(Exception("Usuario no tiene token de servidor. Haga login primero."))
            }

            // Obtener coordenadas de la parcela
            val coordinates = parcelCoordinateDao.getCoordinatesByUserId(user.id)
            // A polygon needs at least three points, so 0, 1 or 2 stored coordinates fail here and
            // no request is made.
            if (coordinates.size < 3) {
                return@withContext Result.failure(Exception("Usuario no tiene suficientes coordenadas de parcela (mínimo 3)"))
            }

            // Points keep the order in which the DAO returns them. That order becomes the
            // polygon's vertex order and also feeds the hash.
            val coordenadas = coordinates.map { Coordenada(it.latitude, it.longitude) }

            // Crear solicitud de sincronización de parcela
            val parcelaRequest = ParcelaSyncRequest(
                nombre_parcela = user.parcelName ?: "Parcela ${user.email}",
                poligono = coordenadas.map { CoordenadaRequest(it.lat, it.lng) },
                departamento = "San Martin", // Valor por defecto

                provincia = "",
                distrito = "",
                productos_nombres = listOf(),
                nft_hash = ""
            )

            // Calcular hash de la parcela
            val payloadParcela = mapOf(
                "nombre_parcela" to parcelaRequest.nombre_parcela,
                "poligono" to coordenadas.map { mapOf("lat" to it.lat, "lng" to it.lng) },
                "departamento" to parcelaRequest.departamento,
                "provincia" to parcelaRequest.provincia,
                "distrito" to parcelaRequest.distrito,
                "productos_nombres" to parcelaRequest.productos_nombres
            )
            // The hash input repeats the request fields except nft_hash, so the hash is computed
            // before it goes into the request. The polygon goes in as lat/lng maps. Changing any
            // key, value or point order here changes the hash.
            val cleanPayload = HashUtils.cleanMobilePayload(payloadParcela)
            val nftHash = HashUtils.calculateHash(cleanPayload, "")

            // copy keeps every other field and fills in only nft_hash.
            val finalParcelaRequest = parcelaRequest.copy(nft_hash = nftHash)

            val response = apiService.syncParcela(apiKey, "Bearer $token", finalParcelaRequest)

            if (response.isSuccessful) {
                val parcelaResponse = response.body()
                // A 2xx reply with no body is a failure, because syncLotesToServer and
                // syncSingleParcel need the serverId from the body.
                if (parcelaResponse != null) {
                    Result.success(parcelaResponse)
                } else {
                    Result.failure(Exception("Respuesta vacía del servidor"))
                }
            } else {
                Result.failure(Exception("Error al sincronizar parcela: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ========================================================================
    // SINCRONIZACIÓN DE LOTES (COSECHAS)
    // ========================================================================

    /**
     * Sincroniza todos los lotes pendientes de un usuario
     */
    suspend fun syncLotesToServer(user: User): Result<Pair<Int, Int>> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            val token = user.serverToken
            if (token.isNullOrEmpty()) {
                return@withContext Result.failure(Exception("Usuario no tiene token de servidor. Haga login primero."))
            }

            // Primero sincronizar la parcela para obtener su ID en el servidor
            val parcelaResult = syncParcelaToServer(user)
            // If the parcel cannot be synced, no lot is sent and the lot statuses stay as they
            // were.
            if (parcelaResult.isFailure) {
                return@withContext Result.failure(parcelaResult.exceptionOrNull() ?: Exception("Error sincronizando parcela"))
            }

            val parcelaResponse = parcelaResult.getOrThrow()
            // Every lot in this batch is linked to this one server parcel id.
            val parcelaServerId = parcelaResponse.serverId

            // Obtener lotes sin sincronizar
            val unsyncedParcels = parcelRepository.getUnsyncedParcels()

            // With nothing pending the method returns (0, 0); the parcel has already been sent by
            // this point.
            if (unsyncedParcels.isEmpty()) {
                return@withContext Result.success(Pair(0, 0))
            }

            var synced = 0
            var errors = 0

            // Crear solicitud de sincronización de lotes en bloque
            val loteItems = unsyncedParcels.map { parcel ->
                // Generar fecha_iso si no existe
                val fechaIso = parcel.date ?: HashUtils.getCurrentDate()
                
                val peso = parcel.quantity
                // The hash is built from the same date, name, weight and product type that go into
                // the item. A lot without a date gets today's date, used both in the item and in
                // the hash.
                val serverHash = HashUtils.generateServerLoteHash(fechaIso, parcel.name, peso, parcel.productType)

                LoteItemRequest(
                    nombre = parcel.name,
                    peso = peso,
                    fecha_iso = fechaIso,
                    parcela_id = parcelaServerId,
                    tipo_grano = parcel.productType,
                    hash = serverHash
                )
            }

            // All pending lots go out in one request, in the order getUnsyncedParcels returned
            // them.
            val request = LoteSyncRequest(lotes = loteItems)
            val response = apiService.syncLotes(apiKey, "Bearer $token", request)

            if (response.isSuccessful) {
                val bulkResponse = response.body()
                
                // Details are matched to lots by list index, not by id: detalles[0] belongs to the
                // first lot sent. getOrNull drops any extra details. Lots that get no detail keep
                // their current status and are not counted.
                if (bulkResponse != null) {
                    bulkResponse.detalles.forEachIndexed { index, result ->
                        val originalLote = unsyncedParcels.getOrNull(index)
                        if (originalLote != null) {
                            // A matching hash records the server's id for the lot. A mismatch
                            // marks the lot ERROR and counts it, so 5 lots with 1 mismatch return
                            // (4, 1).
                            if (result.hashMatch) {
                                parcelRepository.updateSyncSuccess(originalLote.id, result.serverId, "Cosecha sincronizada Exitosamente")
                                synced++
                            } else {
                                parcelRepository.updateSyncStatus(originalLote.id, "ERROR", "Fallo al sincronizar: Hash no coincide")
                                errors++
                            }
                        }
                    }
                    // Mismatches do not make the result a failure; the caller sees them only in
                    // the second number of the pair.
                    return@withContext Result.success(Pair(synced, errors))
                } else {
                    // A 2xx reply without a body marks every lot in the batch ERROR. An HTTP
                    // error, handled below, leaves them PENDIENTE instead.
                    unsyncedParcels.forEach {
                        parcelRepository.updateSyncStatus(it.id, "ERROR", "Respuesta vacía del servidor")
                    }
                    return@withContext Result.failure(Exception("Respuesta vacía del servidor"))
                }
            } else {
                // Failure overall, e.g., 400 Bad Request or 500 Server Error
                unsyncedParcels.forEach {
                    // The lots go back to PENDIENTE with the waiting message, so a later run picks
                    // them up again.
                    parcelRepository.updateSyncStatus(it.id, "PENDIENTE", "A espera de Internet para sincronizar")
                }
                return@withContext Result.failure(Exception("Error al sincronizar lotes: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Error: los lotes pendientes vuelven a PENDIENTE; un fallo aquí se ignora
            try {
                // The pending list is read again, because the list from the try block is out of
                // scope here and may never have been built.
                val unsyncedParcels = parcelRepository.getUnsyncedParcels()
                unsyncedParcels.forEach {
                    parcelRepository.updateSyncStatus(it.id, "PENDIENTE", "A espera de Internet para sincronizar")
                }
            } catch (ignored: Exception) {
            }
            Result.failure(e)
        }
    }

    // ========================================================================
    // SINCRONIZACIÓN COMPLETA
    // ========================================================================

    /**
     * Sincroniza todos los datos pendientes de un usuario
     */
    suspend fun syncAllData(user: User): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            // 1. Sincronizar parcela
            val parcelaResult = syncParcelaToServer(user)
            // A parcel failure ends the run before any lot is read or sent.
            if (parcelaResult.isFailure) {
                return@withContext Result.failure(parcelaResult.exceptionOrNull() ?: Exception("Error sincronizando parcela"))
            }

            // 2. Sincronizar lotes
            val lotesResult = syncLotesToServer(user)
            // A lot failure returns its own exception. Hash mismatches are not failures; they show
            // up only as the error count in the message.
            if (lotesResult.isFailure) {
                return@withContext Result.failure(lotesResult.exceptionOrNull() ?: Exception("Error sincronizando lotes"))
            }

            // For example, (4, 1) becomes "Sincronización completada: 4 lotes sincronizados, 1
            // errores".
            val (synced, errors) = lotesResult.getOrThrow()
            Result.success("Sincronización completada: $synced lotes sincronizados, $errors errores")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sincroniza un lote individual al servidor
     */
    suspend fun syncSingleParcel(parcel: Parcel): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            // Necesitamos el usuario logueado para el token. Usaremos el primero con token.
            val users = userRepository.getAllUsers()
            // The account used is the first user, in getAllUsers order, with a non-empty
            // serverToken. That user's parcel is synced, and its server parcel id is attached to
            // this lot. If no user has a token, the call fails before any request.
            val user = users.firstOrNull { !it.serverToken.isNullOrEmpty() } 
                ?: return@withContext Result.failure(Exception("No hay usuario logueado con token de servidor"))

            // The !! cannot throw here, because the filter above required a non-empty token.
            val token = user.serverToken!!

            // Asegurar que la parcela esté sincronizada primero
            val parcelaResult = syncParcelaToServer(user)
            if (parcelaResult.isFailure) {
                return@withContext Result.failure(parcelaResult.exceptionOrNull() ?: Exception("Error sincronizando parcela"))
            }

            val parcelaResponse = parcelaResult.getOrThrow()
            val parcelaServerId = parcelaResponse.serverId

            // Generar hash para este único lote
            val fechaIso = parcel.date ?: HashUtils.getCurrentDate()
            val peso = parcel.quantity
            // This uses the same date fallback and hash inputs as the bulk path.
            val serverHash = HashUtils.generateServerLoteHash(fechaIso, parcel.name, peso, parcel.productType)

            val loteItem = LoteItemRequest(
                nombre = parcel.name,
                peso = peso,
                fecha_iso = fechaIso,
                parcela_id = parcelaServerId,
                tipo_grano = parcel.productType,
                hash = serverHash
            )

            // The lot goes through the bulk endpoint as a one-item list, and only the first detail
            // of the reply is read.
            val request = LoteSyncRequest(lotes = listOf(loteItem))
            val response = apiService.syncLotes(apiKey, "Bearer $token", request)

            if (response.isSuccessful) {
                val bulkResponse = response.body()
                
                // A missing body or empty detalles fails without changing the lot's stored status,
                // and so does a non-2xx reply below. syncLotesToServer, by contrast, rewrites the
                // statuses in those cases.
                if (bulkResponse != null && bulkResponse.detalles.isNotEmpty()) {
                    val result = bulkResponse.detalles.first()
                    if (result.hashMatch) {
                        // Guardar el server_id devuelto por el servidor
                        parcelRepository.updateSyncSuccess(parcel.id, result.serverId, "Cosecha sincronizada Exitosamente")
                        Result.success("Lote sincronizado exitosamente")
                    } else {
                        // On this path, only a hash mismatch writes ERROR to the lot.
                        parcelRepository.updateSyncStatus(parcel.id, "ERROR", "Fallo al sincronizar: Hash no coincide")
                        Result.failure(Exception("Hash no coincide con el servidor"))
                    }
                } else {
                    Result.failure(Exception("Respuesta vacía del servidor"))
                }
            } else {
                Result.failure(Exception("Error al sincronizar: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    // ========================================================================
    // SINCRONIZACIÓN DE PRODUCTOS TERMINADOS (ACOPIOS)
    // ========================================================================

    /**
     * Sincroniza todos los productos terminados pendientes al servidor
     */
    suspend fun syncFinishedProductsToServer(user: User): Result<Pair<Int, Int>> = 
        withContext(Dispatchers.IO) {
            try {
                if (!isNetworkAvailable()) {
                    return@withContext Result.failure(Exception("No hay conexión a internet"))
                }

                val token = user.serverToken
                if (token.isNullOrEmpty()) {
                    return@withContext Result.failure(Exception("Usuario no tiene token de servidor. Haga login primero."))
                }

                // Obtener productos sin sincronizar
                val unsyncedProducts = finishedProductRepository.getFinishedProductsByStatus("PENDIENTE").first()
                
                // first() takes one snapshot of the PENDIENTE products from the flow instead of
                // collecting updates. Products that become pending after this read wait for the
                // next run.
                if (unsyncedProducts.isEmpty()) {
                    return@withContext Result.success(Pair(0, 0))
                }

                var synced = 0
                var errors = 0

                // Crear bloque de sincronización AcopioSyncRequest
                val acopioItems = unsyncedProducts.map { product ->
                    AcopioItemRequest(
                        merkle_root = product.merkleRoot,
                        peso = product.cafeExportable,
                        fecha_creacion = product.fechaCreacion,
                        hash = product.hash ?: ""
                    )
                }

                // Each item sends the stored merkleRoot, cafeExportable as the weight, the
                // creation date and the hash. A null hash is sent as an empty string.
                val request = AcopioSyncRequest(acopios = acopioItems)
                
                val response = apiService.syncAcopio(apiKey, "Bearer $token", request)

                if (response.isSuccessful) {
                    val bulkResponse = response.body()
                    
                    // Details are paired with products by list index, as in syncLotesToServer. A
                    // matching hash sets SINCRONIZADO, a mismatch sets ERROR, and products without
                    // a detail stay PENDIENTE.
                    if (bulkResponse != null) {
                        // Procesar cada detalle según su índice y hash_match
                        bulkResponse.detalles.forEachIndexed { index, result ->
                            val originalProduct = unsyncedProducts.getOrNull(index)
                            if (originalProduct != null) {
                                if (result.hashMatch) {
                                    finishedProductRepository.updateSyncStatusWithMessage(
                                        originalProduct.id,
                                        "SINCRONIZADO",
                                        "Producto sincronizado exitosamente"
                                    )
                                    synced++
                                } else {
                                    finishedProductRepository.updateSyncStatusWithMessage(
                                        originalProduct.id,
                                        "ERROR",
                                        "Fallo al sincronizar: Hash no coincide"
                                    )
                                    errors++
                                }
                            }
                        }
                        return@withContext Result.success(Pair(synced, errors))
                    } else {
                        // With no body, every product in the batch becomes ERROR.
                        unsyncedProducts.forEach {
                            finishedProductRepository.updateSyncStatusWithMessage(
                                it.id,
                                "ERROR",
                                "Respuesta vacía del servidor"
                            )
                        }
                        return@withContext Result.failure(Exception("Respuesta vacía del servidor"))
                    }
                } else {
                    // Error general del servidor (400, 500, etc.)
                    unsyncedProducts.forEach {
                        // HTTP errors keep the products PENDIENTE with the waiting message, so the
                        // next run retries them.
                        finishedProductRepository.updateSyncStatusWithMessage(
                            it.id,
                            "PENDIENTE",
                            "A espera de Internet para sincronizar"
                        )
                    }
                    return@withContext Result.failure(Exception("Error al sincronizar acopios: ${response.message()}"))
                }
            } catch (e: Exception) {
                // Error: mensaje "A espera de Internet para sincronizar"; un fallo aquí se ignora
                try {
                    // Only products still PENDIENTE are rewritten, with the same status and the
                    // waiting message.
                    val unsyncedProducts = finishedProductRepository.getFinishedProductsByStatus("PENDIENTE").first()
                    unsyncedProducts.forEach {
                        finishedProductRepository.updateSyncStatusWithMessage(
                            it.id,
                            "PENDIENTE",
                            "A espera de Internet para sincronizar"
                        )
                    }
                } catch (ignored: Exception) {
                }
                Result.failure(e)
            }
        }

    /**
     * Sincroniza un producto terminado individual al servidor
     */
    suspend fun syncSingleFinishedProduct(
        product: FinishedProduct,
        user: User
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No hay conexión a internet"))
            }

            val token = user.serverToken
            if (token.isNullOrEmpty()) {
                // Unlike the bulk path, the product is sent whatever its current status is.
                return@withContext Result.failure(Exception("Usuario no tiene token de servidor"))
            }

            // Crear bloque con un solo acopio
            val acopioItem = AcopioItemRequest(
                merkle_root = product.merkleRoot,
                peso = product.cafeExportable,
                fecha_creacion = product.fechaCreacion,
                hash = product.hash ?: ""
            )

            val request = AcopioSyncRequest(acopios = listOf(acopioItem))
            val response = apiService.syncAcopio(apiKey, "Bearer $token", request)

            if (response.isSuccessful) {
                val bulkResponse = response.body()
                
                // Only the first detail is read. An empty or missing reply, like a non-2xx one,
                // fails without changing the product's status.
                if (bulkResponse != null && bulkResponse.detalles.isNotEmpty()) {
                    val result = bulkResponse.detalles.first()
                    
                    if (result.hashMatch) {
                        finishedProductRepository.updateSyncStatusWithMessage(
                            product.id,
                            "SINCRONIZADO",
                            "Producto sincronizado exitosamente"
                        )
                        Result.success("Producto sincronizado exitosamente")
                    } else {
                        finishedProductRepository.updateSyncStatusWithMessage(
                            product.id,
                            "ERROR",
                            "Fallo al sincronizar: Hash no coincide"
                        )
                        Result.failure(Exception("Hash no coincide con el servidor"))
                    }
                } else {
                    Result.failure(Exception("Respuesta vacía del servidor"))
                }
            } else {
                Result.failure(Exception("Error al sincronizar: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Obtiene el mensaje de estado de sincronización para mostrar en UI
     */
    fun getSyncStatusMessage(syncStatus: String, syncMessage: String?): String {
        // The stored message is used when present; otherwise each status gets a default text. Any
        // status not listed returns the generic text, even when syncMessage is set.
        return when (syncStatus) {
            "PENDIENTE" -> syncMessage ?: "A espera de Internet para sincronizar"
            "ERROR" -> syncMessage ?: "Fallo al sincronizar"
            "EMITIDO" -> syncMessage ?: "Cosecha sincronizada Exitosamente"
            else -> "Estado desconocido"
        }
    }

    /**
     * Obtiene el mensaje de estado de sincronización para productos terminados (acopios)
     */
    fun getFinishedProductSyncStatusMessage(syncStatus: String, syncMessage: String?): String {
        // Same rules as getSyncStatusMessage, with SINCRONIZADO as the success status that the
        // acopio sync methods write.
        return when (syncStatus) {
            "PENDIENTE" -> syncMessage ?: "A espera de Internet para sincronizar"
            "ERROR" -> syncMessage ?: "Fallo al sincronizar"
            "SINCRONIZADO" -> syncMessage ?: "Producto sincronizado exitosamente"
            else -> "Estado desconocido"
        }
    }

    /**
     * Obtiene el color del estado para UI
     */
    fun getSyncStatusColor(syncStatus: String): Int {
        // Returns an android.graphics.Color int for the three statuses the acopio methods write;
        // e.g. ERROR gives Color.RED. Any other string gives Color.GRAY.
        return when (syncStatus) {
            "PENDIENTE" -> Color.YELLOW // Amarillo
            "ERROR" -> Color.RED // Rojo
            "SINCRONIZADO" -> Color.GREEN // Verde
            else -> Color.GRAY // Gris
        }
    }
}
