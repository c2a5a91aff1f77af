/*
 * Validates a sign-up form, rejects an email that is already stored, and saves the new user with a
 * device-side hash of the parcel data and the parcel's polygon vertices. It then tries to push the
 * user to the server. UserRepository and SyncManager are built in initRepository, which must run
 * before register reaches its coroutine. Outcomes are published only through registerResult. Once
 * the user and coordinates are saved, the result is Success whether or not the sync worked, and
 * only the message tells those cases apart.
 */
package com.dorvefen.eudr_uni.ui.login

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Coordenada
import com.dorvefen.eudr_uni.data.ParcelCoordinate
import com.dorvefen.eudr_uni.data.User
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.network.SyncManager
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.launch

class RegisterViewModel : ViewModel() {
    /**
     * If initRepository was not called, the first access inside the coroutine throws, and the
     * catch block turns that into an Error result.
     */
    private lateinit var repository: UserRepository
    private lateinit var syncManager: SyncManager
    
    /**
     * Set only on the main thread: register posts validation errors on the caller's thread, and
     * viewModelScope runs the coroutine on the main dispatcher.
     */
    private val _registerResult = MutableLiveData<RegisterResult>()
    val registerResult: LiveData<RegisterResult> = _registerResult
    
    fun initRepository(database: AppDatabase, context: Context) {
        repository = UserRepository(database.userDao(), database.parcelCoordinateDao())
        syncManager = SyncManager(context)
    }
    
    /**
     * The checks run in order, and the first failure posts its Error and returns, so later checks
     * never run. A null polygonPoints stores no coordinates.
     */
    fun register(
        email: String,
        phone: String, 
        dni: String,
        password: String,
        confirmPassword: String,
        accountType: String,
        parcelName: String,
        polygonPoints: List<LatLng>? = null
    ) {
        if (email.isEmpty() || phone.isEmpty() || dni.isEmpty() || 
            password.isEmpty() || confirmPassword.isEmpty() || 
            accountType.isEmpty() || parcelName.isEmpty()) {
            _registerResult.value = RegisterResult.Error("Todos los campos son obligatorios")
            return
        }
        
        if (password != confirmPassword) {
            _registerResult.value = RegisterResult.Error("Las contraseñas no coinciden")
            return
        }
        
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _registerResult.value = RegisterResult.Error("Correo electrónico inválido")
            return
        }
        
        // This counts characters, not digits: "12345678" (8) fails, while "123-456-7" (9) passes.
        if (phone.length < 9) {
            _registerResult.value = RegisterResult.Error("Número de teléfono inválido")
            return
        }
        
        // The same length-only rule applies here, so an 8-character DNI is the shortest accepted.
        if (dni.length < 8) {
            _registerResult.value = RegisterResult.Error("Número de DNI inválido")
            return
        }
        
        viewModelScope.launch {
            try {
                // The lookup uses the exact email string, and a match stops registration before
                // anything is written.
                val existingUser = repository.getUserByEmail(email)
                
                if (existingUser != null) {
                    _registerResult.value = RegisterResult.Error("El correo electrónico ya está registrado")
                    return@launch
                }
                
                // Calcular centroide basado en los puntos del mapa
                val centroLat = polygonPoints?.map { it.latitude }?.average()
                // This is the plain mean of the vertices, not the area centroid: points (0,0) and
                // (2,4) give (1.0, 2.0). A null list leaves both values null, and an empty list
                // gives NaN.
                val centroLng = polygonPoints?.map { it.longitude }?.average()
                val polygonCoords = polygonPoints?.map { Coordenada(it.latitude, it.longitude) } ?: emptyList()
                val departamento = "San Martin"
                
                // Generar campan_hash con solo campos del móvil
                val mobilePayload = mapOf(
                    "nombre_parcela" to parcelName,
                    "poligono" to polygonCoords.map { mapOf("lat" to it.lat, "lng" to it.lng) },
                    "departamento" to departamento,
                    "productos_nombres" to emptyList<String>()
                )
                // The payload holds only fields known on the device, so the products list is
                // always empty here.
                val cleanedPayload = HashUtils.cleanMobilePayload(mobilePayload)
                val campanHashMobile = HashUtils.calculateHash(cleanedPayload, "")
                
                val newUser = User(
                    email = email,
                    phone = phone, 
                    dni = dni,
                    password = password,
                    accountType = accountType,
                    parcelName = parcelName,
                    centroLatitude = centroLat,
                    centroLongitude = centroLng,
                    campanHash = campanHashMobile
                )
                
                // The returned id links each stored coordinate to this user.
                val userId = repository.insertUser(newUser)
                
                if (polygonPoints != null) {
                    // orderIndex keeps the vertices in the order they came from the map, so the
                    // polygon can be rebuilt in drawing order.
                    val coordinates = polygonPoints.mapIndexed { index, latLng ->
                        ParcelCoordinate(
                            userId = userId,
                            latitude = latLng.latitude,
                            longitude = latLng.longitude,
                            orderIndex = index
                        )
                    }
                    repository.insertParcelCoordinates(coordinates)
                }
                
                // Without a network the user stays local-only, and no sync is attempted.
                if (!syncManager.isNetworkAvailable()) {
                    _registerResult.value = RegisterResult.Success(
                        "Usuario registrado localmente. Sin conexión a internet."
                    )
                    return@launch
                }

                val syncResult = syncManager.syncUserToServer(newUser)
                if (syncResult.isSuccess) {
                    _registerResult.value = RegisterResult.Success(
                        "Usuario registrado y sincronizado con servidor"
                    )
                } else {
                    // A sync failure still counts as Success because the user is already saved.
                    // The failure's message is appended when the result carries one.
                    _registerResult.value = RegisterResult.Success(
                        "Usuario registrado localmente. ${syncResult.exceptionOrNull()?.message ?: "No se pudo sincronizar con servidor"}"
                    )
                }
                
            } catch (e: Exception) {
                // localizedMessage is preferred, falling back to message and then to a fixed text.
                _registerResult.value = RegisterResult.Error(
                    "Error al registrar usuario: ${e.localizedMessage ?: e.message ?: "Error desconocido"}"
                )
            }
        }
    }
    
    /**
     * Both outcomes carry a message meant for display to the user.
     */
    sealed class RegisterResult {
        data class Success(val message: String) : RegisterResult()
        data class Error(val message: String) : RegisterResult()
    }
}
