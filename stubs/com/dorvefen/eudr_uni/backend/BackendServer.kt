// Stand-in for the EUDR-Uni app's backend, for local runs and tests. It is not the real server:
// it keeps everything in memory and implements only the five endpoints the app calls
// (users, login, parcels, lots, acopios), recomputing each hash the way the app computes it.
// Uses only the JDK's com.sun.net.httpserver and Gson, so it runs outside Android too.
package com.dorvefen.eudr_uni.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer(port: Int = 0, val apiKey: String = DEFAULT_API_KEY) {

    private class HttpError(val status: Int, message: String) : Exception(message)

    private class User(val id: Long, val nombre: String, val email: String, val salt: String,
                       val passwordHash: String, val dni: String, val telefono: String, val rol: String)
    private class Parcela(val id: Long, val ownerId: Long, val nombre: String,
                          var poligono: JsonArray, var nftHash: String)
    private class Lote(val id: Long, val ownerId: Long, val parcelaId: Long, val nombre: String,
                       val peso: Long, val fechaIso: String, val tipoGrano: String, val hash: String)
    private class Acopio(val id: Long, val ownerId: Long, val merkleRoot: String, val peso: Double,
                         val fechaCreacion: String, val hash: String)

    private val requestedPort = port
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    // All state below is only touched while holding `lock`.
    private val users = HashMap<String, User>()          // by normalized email
    private val tokens = HashMap<String, User>()         // bearer token -> user
    private val parcelas = HashMap<Long, Parcela>()
    private val lotes = HashMap<Long, Lote>()
    private val acopios = HashMap<Long, Acopio>()
    private var nextUserId = 1L
    private var nextParcelaId = 1L
    private var nextLoteId = 1L
    private var nextAcopioId = 1L

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BackendServer {
        check(server == null) { "already started" }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "eudr-backend").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.path.trimEnd('/')
            val route = ROUTES[path] ?: throw HttpError(404, "Ruta no encontrada: $path")
            if (exchange.requestMethod != "POST") throw HttpError(405, "Método no permitido, use POST")
            if (exchange.requestHeaders.getFirst("X-API-Key") != apiKey) throw HttpError(403, "API key inválida o ausente")
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(lock) {
                val user = if (route == "usuarios" || route == "login") null else authenticate(authorization)
                val json = parseObject(raw)
                when (route) {
                    "usuarios" -> syncUser(json)
                    "login" -> login(json)
                    "parcelas" -> syncParcela(user!!, json)
                    "lotes" -> syncLotes(user!!, json)
                    else -> syncAcopios(user!!, json)
                }
            }
        } catch (e: HttpError) {
            e.status to mapOf("message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("message" to "Error interno: ${e.javaClass.simpleName}")
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        if (status == 405) exchange.responseHeaders.set("Allow", "POST")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun authenticate(header: String?): User {
        val token = header?.trim()?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        return tokens[token ?: ""] ?: throw HttpError(401, "Token ausente o inválido")
    }

    private fun parseObject(raw: String): JsonObject = try {
        JsonParser.parseString(raw).takeIf { it.isJsonObject }?.asJsonObject
            ?: throw HttpError(400, "El cuerpo debe ser un objeto JSON")
    } catch (e: JsonParseException) {
        throw HttpError(400, "JSON mal formado")
    }

    // ---------------------------------------------------------------- endpoints

    private fun syncUser(json: JsonObject): Pair<Int, Any> {
        val nombre = str(json, "nombre", allowEmpty = false)
        val email = str(json, "email", allowEmpty = false).trim().lowercase()
        val password = str(json, "password", allowEmpty = false)
        val dni = str(json, "dni"); val telefono = str(json, "telefono"); val rol = str(json, "rol")
        if (users.containsKey(email)) throw HttpError(409, "El email $email ya está registrado")
        val salt = randomHex(16)
        users[email] = User(nextUserId++, nombre, email, salt, sha256(salt + password), dni, telefono, rol)
        return 201 to mapOf("message" to "Usuario $email registrado")
    }

    private fun login(json: JsonObject): Pair<Int, Any> {
        val email = str(json, "email").trim().lowercase()
        val password = str(json, "password")
        val user = users[email]
        if (user == null || sha256(user.salt + password) != user.passwordHash) {
            throw HttpError(401, "Credenciales inválidas")
        }
        val token = randomHex(32)
        tokens[token] = user
        return 200 to mapOf("token" to token)
    }

    private fun syncParcela(user: User, json: JsonObject): Pair<Int, Any> {
        val nombre = str(json, "nombre_parcela", allowEmpty = false)
        val poligono = json.get("poligono")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw HttpError(400, "Falta el campo poligono (lista de {lat,lng})")
        if (poligono.size() < 3 || poligono.any { !isPoint(it) }) {
            throw HttpError(400, "poligono necesita al menos 3 puntos con lat y lng numéricos")
        }
        json.get("productos_nombres")?.let { if (!it.isJsonNull && !it.isJsonArray) throw HttpError(400, "productos_nombres debe ser una lista") }
        val sent = json.get("nft_hash")?.takeIf { it.isJsonPrimitive }?.asString ?: ""

        // Like HashUtils.cleanMobilePayload + calculateHash(payload, ""): top-level nulls and "" dropped.
        val payload = JsonObject()
        for ((key, value) in json.entrySet()) {
            if (key == "nft_hash" || value.isJsonNull) continue
            if (value.isJsonPrimitive && value.asJsonPrimitive.isString && value.asString.isEmpty()) continue
            payload.add(key, value)
        }
        val serverHash = sha256(canonicalJson(payload) + "")
        val match = serverHash == sent

        val existing = parcelas.values.firstOrNull { it.ownerId == user.id && it.nombre == nombre }
        val parcela = existing?.apply { this.poligono = poligono; nftHash = serverHash }
            ?: Parcela(nextParcelaId++, user.id, nombre, poligono, serverHash).also { parcelas[it.id] = it }
        val action = if (existing == null) "registrada" else "actualizada"
        val message = if (match) "Parcela $action; hash verificado" else "Parcela $action; el hash enviado no coincide con el del servidor"
        return 200 to mapOf("server_id" to parcela.id, "server_nft_hash" to serverHash, "match" to match, "message" to message)
    }

    private fun syncLotes(user: User, json: JsonObject): Pair<Int, Any> {
        val items = array(json, "lotes")
        val detalles = items.mapIndexed { index, element ->
            val lote = element.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400, "lotes[$index] no es un objeto")
            val nombre = str(lote, "nombre"); val fecha = str(lote, "fecha_iso"); val tipo = str(lote, "tipo_grano")
            val peso = num(lote, "peso").let { p -> p.toLong().also { if (it.toDouble() != p) throw HttpError(400, "lotes[$index].peso debe ser entero") } }
            val parcelaId = num(lote, "parcela_id").toLong()
            val sent = lote.get("hash")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            val canonical = "{\"fecha\":${quote(fecha)},\"nombreCosecha\":${quote(nombre)},\"pesoKg\":$peso,\"producto_nombre\":${quote(tipo)}}"
            val serverHash = sha256(canonical + ZEROS)
            val match = serverHash == sent
            when {
                parcelas[parcelaId]?.ownerId != user.id -> detail(index, "parcela_no_encontrada", serverHash, false, 0)
                !match -> detail(index, "hash_mismatch", serverHash, false, 0)
                else -> {
                    val dup = lotes.values.firstOrNull { it.ownerId == user.id && it.parcelaId == parcelaId && it.hash == serverHash }
                    if (dup != null) detail(index, "ok", serverHash, true, dup.id)
                    else Lote(nextLoteId++, user.id, parcelaId, nombre, peso, fecha, tipo, serverHash)
                        .also { lotes[it.id] = it }.let { detail(index, "created", serverHash, true, it.id) }
                }
            }
        }
        return 200 to mapOf("message" to summary("lotes", detalles), "detalles" to detalles)
    }

    private fun syncAcopios(user: User, json: JsonObject): Pair<Int, Any> {
        val items = array(json, "acopios")
        val detalles = items.mapIndexed { index, element ->
            val acopio = element.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400, "acopios[$index] no es un objeto")
            val root = str(acopio, "merkle_root"); val fecha = str(acopio, "fecha_creacion")
            val peso = num(acopio, "peso")
            val sent = acopio.get("hash")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            // Whole values are written as integers (120), others with Double.toString (12.5), as the app does.
            val cantidad = if (peso == peso.toLong().toDouble()) peso.toLong().toString() else peso.toString()
            val canonical = "{\"cantidad_exportable\":$cantidad,\"fecha_actual\":${quote(fecha)},\"merkle_root\":${quote(root)}}"
            val serverHash = sha256(canonical + ZEROS)
            if (serverHash != sent) return@mapIndexed detail(index, "hash_mismatch", serverHash, false, 0)
            val dup = acopios.values.firstOrNull { it.ownerId == user.id && it.hash == serverHash }
            if (dup != null) detail(index, "ok", serverHash, true, dup.id)
            else Acopio(nextAcopioId++, user.id, root, peso, fecha, serverHash)
                .also { acopios[it.id] = it }.let { detail(index, "created", serverHash, true, it.id) }
        }
        return 200 to mapOf("message" to summary("acopios", detalles), "detalles" to detalles)
    }

    // ---------------------------------------------------------------- helpers

    private fun detail(index: Int, status: String, serverHash: String, match: Boolean, id: Long) =
        mapOf("lote_index" to index, "status" to status, "server_hash" to serverHash, "hash_match" to match, "server_id" to id)

    private fun summary(what: String, detalles: List<Map<String, Any>>): String {
        val ok = detalles.count { it["hash_match"] == true }
        return "${detalles.size} $what procesados: $ok sincronizados, ${detalles.size - ok} con error"
    }

    private fun str(obj: JsonObject, name: String, allowEmpty: Boolean = true): String {
        val value = obj.get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
            ?: throw HttpError(400, "Falta el campo $name (texto)")
        if (!allowEmpty && value.isBlank()) throw HttpError(400, "El campo $name no puede estar vacío")
        return value
    }

    private fun num(obj: JsonObject, name: String): Double {
        val value = obj.get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
            ?: throw HttpError(400, "Falta el campo $name (número)")
        if (value.isNaN() || value.isInfinite()) throw HttpError(400, "El campo $name no es un número válido")
        return value
    }

    private fun array(obj: JsonObject, name: String): JsonArray =
        obj.get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: throw HttpError(400, "Falta la lista $name")

    private fun isPoint(e: JsonElement): Boolean = e.isJsonObject && listOf("lat", "lng").all { key ->
        e.asJsonObject.get(key)?.let { it.isJsonPrimitive && it.asJsonPrimitive.isNumber } == true
    }

    /** Compact JSON with keys sorted at every level and every number written as Double.toString(). */
    private fun canonicalJson(e: JsonElement): String = when {
        e.isJsonNull -> "null"
        e.isJsonObject -> e.asJsonObject.entrySet().sortedBy { it.key }
            .joinToString(",", "{", "}") { "${quote(it.key)}:${canonicalJson(it.value)}" }
        e.isJsonArray -> e.asJsonArray.joinToString(",", "[", "]") { canonicalJson(it) }
        e.asJsonPrimitive.isNumber -> e.asDouble.toString()
        e.asJsonPrimitive.isBoolean -> e.asBoolean.toString()
        else -> quote(e.asString)
    }

    private fun quote(s: String): String = gson.toJson(s)

    private fun randomHex(bytes: Int): String =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        const val DEFAULT_API_KEY = "eudr-local-key"
        private val ZEROS = "0".repeat(64)
        private val ROUTES = mapOf(
            "/api/usuarios/sync" to "usuarios", "/api/auth/login" to "login", "/api/parcelas/sync" to "parcelas",
            "/api/lotes/sync" to "lotes", "/api/acopios/sync" to "acopios"
        )

        private fun sha256(input: String): String = MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.let { it.toIntOrNull() ?: error("Puerto inválido: $it") }
                ?: System.getProperty("eudr.backend.port")?.toIntOrNull() ?: 8000
            val key = System.getProperty("eudr.api.key") ?: DEFAULT_API_KEY
            val server = BackendServer(port, key).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("EUDR backend stand-in listening on ${server.baseUrl} (X-API-Key: $key)")
            CountDownLatch(1).await()
        }
    }
}
