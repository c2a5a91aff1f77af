package com.dorvefen.eudr_uni.utils

import com.dorvefen.eudr_uni.data.Coordenada
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.Parcela
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object HashUtils {

    fun generateDeterministicHash(input: JSONObject): String {
        // 1. Limpieza profunda
        val cleanedPayload = cleanPayload(input)
        // 2. Conversión a String JSON compacto (sin espacios)
        val jsonString = toCompactJson(cleanedPayload)
        // 3. Aplicar Hash
        return sha256(jsonString)
    }

    // Overload to support passing a Map directly
    fun generateDeterministicHash(input: Map<String, Any?>): String {
        val jsonObject = JSONObject(input)
        return generateDeterministicHash(jsonObject)
    }

    // Elimina nulos y vacíos recursivamente
    private fun cleanPayload(data: JSONObject): JSONObject {
        val cleaned = JSONObject()
        val keys = data.keys().asSequence().sorted() // Mantener orden consistente

        for (key in keys) {
            // Hash fields are excluded at every nesting level, so a payload that already carries
            // its own hash still yields the same digest.
            if (key == "hash" || key == "nft_hash") continue // EXCLUIR HASHES EXTERNOS

            val value = data.get(key)

            // Null and empty-string values are dropped, so {"a":""} and {} hash the same. Array
            // items are not filtered this way.
            if (value == JSONObject.NULL || value == null) continue
            if (value is String && value.isEmpty()) continue

            // Recursión para objetos anidados
            val processedValue = when (value) {
                is JSONObject -> cleanPayload(value)
                is JSONArray -> cleanArray(value)
                else -> value
            }

            cleaned.put(key, processedValue)
        }
        return cleaned
    }

    private fun cleanArray(array: JSONArray): JSONArray {
        val cleanedArray = JSONArray()
        for (i in 0 until array.length()) {
            val item = array.get(i)
            val processedItem = when (item) {
                is JSONObject -> cleanPayload(item)
                is JSONArray -> cleanArray(item)
                else -> item
            }
            cleanedArray.put(processedItem)
        }
        return cleanedArray
    }

    // Genera JSON sin espacios, orden alfabético
    private fun toCompactJson(data: JSONObject): String {
        return buildCompactJson(data)
    }

    private fun buildCompactJson(value: Any?): String {
        return when (value) {
            is JSONObject -> {
                // Keys are sorted again here because JSONObject does not promise iteration order;
                // without it equal payloads could hash differently.
                val keys = value.keys().asSequence().toList().sorted()
                val entries = keys.map { key ->
                    "\"$key\":${buildCompactJson(value.get(key))}"
                }
                "{${entries.joinToString(",")}}"
            }
            is JSONArray -> {
                val items = (0 until value.length()).map { i ->
                    buildCompactJson(value.get(i))
                }
                "[${items.joinToString(",")}]"
            }
            is String -> "\"$value\""
            is Number -> value.toString()
            is Boolean -> value.toString()
            JSONObject.NULL -> "null"
            null -> "null"
            else -> "\"$value\""
        }
    }

    fun sha256(input: String): String {
        // toByteArray uses UTF-8, so non-ASCII names hash by their UTF-8 bytes.
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // --- FUNCIONES ESPECÍFICAS DE NEGOCIO ---

    // 1. Hash de Parcela (NFT)
    // Campos: departamento, distrito, nombre_parcela, poligono (coords), productos_nombres, provincia
    fun calculateParcelaNftHash(
        parcela: Parcela,
        userCoordinates: List<Coordenada>,
        provincia: String = "",
        distrito: String = ""
    ): String {
        val payload = JSONObject()
        payload.put("departamento", parcela.departamento)
        payload.put("distrito", distrito)
        payload.put("nombre_parcela", parcela.nombre_parcela)

        // Array de coordenadas
        val poligonoArray = JSONArray()
        for (coord in userCoordinates) {
            val coordObj = JSONObject()
            coordObj.put("lat", coord.lat)
            coordObj.put("lng", coord.lng)
            poligonoArray.put(coordObj)
        }
        payload.put("poligono", poligonoArray)

        // Lista de productos strings
        val productosArray = JSONArray()
        for (prod in parcela.productos_nombres) {
            productosArray.put(prod)
        }
        payload.put("productos_nombres", productosArray)

        payload.put("provincia", provincia)

        return generateDeterministicHash(payload)
    }

    // 2. Hash de Lote Actual (Estructura de Lote)
    // Campos: fecha, nombreCosecha, parcela_id, pesoKg, producto_nombre
    fun calculateLoteHash(
        parcel: Parcel,
        parcelaServerId: Long
    ): String {
        val payload = JSONObject()
        payload.put("fecha", parcel.date ?: getCurrentDate())
        payload.put("nombreCosecha", parcel.name)
        payload.put("parcela_id", parcelaServerId)
        // Stored as Double so the weight serializes as e.g. "12.0"; generateServerLoteHash sends
        // 12 instead, so the two hashes never match.
        payload.put("pesoKg", parcel.quantity.toDouble()) // Asegurar formato decimal
        payload.put("producto_nombre", parcel.productType)

        return generateDeterministicHash(payload)
    }

    // Hash de Lote versión Backend
    // Hash = SHA256( JSON_Canonico(datos) + Hash_Previo ), con un Hash Previo de 64 ceros
    fun generateServerLoteHash(
        fecha: String, // Asegurar que venga formateado YYYY-MM-DD
        nombreCosecha: String,
        pesoKg: Int,
        productoNombre: String
    ): String {
        // 1. Generar JSON Canónico
        // Construimos el string manualmente en orden alfabético:
        // {"fecha":"...","nombreCosecha":"...","pesoKg":...,"producto_nombre":"..."}
        val jsonCanonical = StringBuilder()
            .append("{")
            .append("\"fecha\":\"").append(fecha).append("\",")
            .append("\"nombreCosecha\":\"").append(nombreCosecha).append("\",")
            .append("\"pesoKg\":").append(pesoKg).append(",") // pesoKg como entero, sin .0
            .append("\"producto_nombre\":\"").append(productoNombre).append("\"")
            .append("}")
            .toString()

        // 2. El "Previous Hash" es "0" * 64
        val previousHash = "0".repeat(64)

        // 3. Concatenar y Hashear
        val dataString = jsonCanonical + previousHash
        return sha256(dataString)
    }

    // Sobrecarga para usar directamente desde un objeto Parcel
    fun generateServerLoteHash(parcel: Parcel): String {
        return generateServerLoteHash(
            fecha = parcel.date ?: getCurrentDate(),
            nombreCosecha = parcel.name,
            pesoKg = parcel.quantity,
            productoNombre = parcel.productType
        )
    }

    // Helper para obtener fecha actual si no viene
    fun getCurrentDate(): String {
        // Uses the device time zone, so a missing date can vary around midnight; Locale.US keeps
        // the digits ASCII.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }

    // --- SYNC METHODS ---

    // Prepara el payload del lote
    fun prepareLotePayload(
        parcel: Parcel,
        parcelaServerId: Long
    ): Map<String, Any> {
        return mapOf(
            "fecha" to (parcel.date ?: getCurrentDate()),
            "nombreCosecha" to parcel.name,
            "parcela_id" to parcelaServerId,
            "pesoKg" to parcel.quantity.toDouble(),
            "producto_nombre" to parcel.productType
        )
    }

    // Filtra nulos y vacíos del mapa antes de hashear o subir
    fun cleanMobilePayload(data: Map<String, Any?>): Map<String, Any> {
        // Only exactly "" is removed; blank strings such as " " are kept.
        return data.filterValues { it != null && it != "" }
            .mapValues { it.value!! }
    }

    // Genera JSON compacto con ordenamiento alfabético
    fun toCompactJson(data: Map<String, Any?>): String {
        val jsonObject = JSONObject(data)
        return toCompactJson(jsonObject)
    }

    // Calcula SHA256 concatenando payload compacto + hash previo
    fun calculateHash(payload: Map<String, Any?>, previousHash: String): String {
        val payloadStr = toCompactJson(payload)
        val dataString = payloadStr + previousHash
        return sha256(dataString)
    }

    // Versión pública para hacer SHA256 de un string simple.
    fun sha256String(input: String): String = sha256(input)

    // 1. NFT de Parcela -> Se genera a partir de las coordenadas
    fun generateNftFromCoordinates(parcelName: String, coordinates: List<Coordenada>): String {
        if (coordinates.isEmpty()) {
            // Si no hay coordenadas, crear un hash temporal
            return generateTemporaryNft(parcelName)
        }

        // Convertir coordenadas a formato string "lat,lng" separadas por "|"
        val coordData = coordinates.joinToString("|") { "${it.lat},${it.lng}" }

        // Hash de: nombre + coordenadas
        val nftData = "$parcelName|$coordData"
        return sha256(nftData)
    }

    // Generar NFT temporal cuando no hay coordenadas
    fun generateTemporaryNft(parcelName: String): String {
        val timestamp = System.currentTimeMillis()
        // The timestamp and random part make this hash differ on every call, so it cannot be
        // recomputed later.
        val random = (1000..9999).random()
        val tempData = "$parcelName|TEMP|$timestamp|$random"
        return sha256(tempData)
    }

    // 2. Hash de Recepción
    // Fórmula: SHA256(0000 + quantity + productType + fecha + nft + previousHash)
    // Retorna: Triple<hash, payloadUsado, fechaUsada> para auditoría completa
    fun generateParcelHash(
        quantity: Int,
        productType: String,
        nft: String,
        previousHash: String?,
        date: String? = null
    ): Triple<String, String, String> {
        val currentDate = date ?: getCurrentDate()
        // A missing previous hash becomes "", not 64 zeros as in the other chain hashes.
        val prevHash = previousHash ?: ""
        // The "0000" prefix and the values are joined with no separators, so quantity 12 with type
        // "3x" and quantity 123 with type "x" give the same string.
        val payloadStr = "0000$quantity$productType$currentDate$nft$prevHash"
        val hash = sha256(payloadStr)
        return Triple(hash, payloadStr, currentDate)
    }

    // 3. Hash de Producto Terminado
    // Fórmula: SHA256({"cantidad_exportable":X,"fecha_actual":"YYYY-MM-DD","merkle_root":"ROOT"} + "0"*64)
    fun generateFinishedProductHash(merkleRoot: String, cafeExportable: Double, fecha: String? = null): String {
        val currentDate = fecha ?: getCurrentDate()

        // JSON con orden alfabético de keys: cantidad_exportable, fecha_actual, merkle_root
        val payload = JSONObject()

        // Convertir a Long si es un número entero para que no se serialice como decimal
        if (cafeExportable == cafeExportable.toLong().toDouble()) {
            payload.put("cantidad_exportable", cafeExportable.toLong())
        } else {
            payload.put("cantidad_exportable", cafeExportable)
        }

        payload.put("fecha_actual", currentDate)
        payload.put("merkle_root", merkleRoot)

        val jsonCanonical = buildCompactJson(payload)
        // previousHash = 64 ceros
        val previousHash = "0".repeat(64)
        val dataString = jsonCanonical + previousHash
        return sha256(dataString)
    }
}
