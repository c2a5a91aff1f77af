/*
 * Runs a sign-in that needs the network and publishes the outcome as LiveData for the UI to
 * observe. initRepository must run before login, because login reads both lateinit fields inside
 * its coroutine. login checks connectivity and asks the sync manager to log in. It then looks up a
 * local user by email only to choose the success wording.
 */
package com.dorvefen.eudr_uni.ui.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.network.SyncManager
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * If initRepository was never called, reading these inside login throws inside the try block,
     * so it becomes an Error result rather than a crash.
     */
    private lateinit var repository: UserRepository
    private lateinit var syncManager: SyncManager

    private val _loginResult = MutableLiveData<LoginResult>()
    /**
     * Observers get a read-only view, and only this class sets values.
     */
    val loginResult: LiveData<LoginResult> = _loginResult

    fun initRepository(database: AppDatabase, context: Context) {
        repository = UserRepository(database.userDao())
        syncManager = SyncManager(context)
    }

    // Inicia sesión en el servidor; requiere conexión a internet.
    fun login(email: String, password: String) {
        // viewModelScope runs on the main thread, so assigning .value directly is allowed, and the
        // work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                if (!syncManager.isNetworkAvailable()) {
                    _loginResult.value = LoginResult.Error("Se requiere conexión a internet para iniciar sesión")
                    return@launch
                }

                val loginOnline = syncManager.loginToServer(email, password)

                if (loginOnline.isFailure) {
                    // Falls back to generic text when the failure has no exception or its message
                    // is null.
                    val errorMessage = loginOnline.exceptionOrNull()?.message ?: "Credenciales inválidas o error de servidor"

                    _loginResult.value = LoginResult.Error("Error de login: $errorMessage")
                    return@launch
                }

                // Verificamos si existe un usuario local con ese correo.
                val localUser = repository.getUserByEmail(email)

                // Both branches report success; the local record changes only the message, and
                // nothing is written here.
                if (localUser == null) {
                    // Login en la nube exitoso, sin usuario local
                    _loginResult.value = LoginResult.Success("Login exitoso. Token recibido.")
                } else {
                    // Login en la nube exitoso, con usuario local existente
                    _loginResult.value = LoginResult.Success("Login exitoso. Token actualizado.")
                }

            } catch (e: Exception) {
                // Prefers the localized message, then the raw message, then a fixed fallback.
                val errorMessage = e.localizedMessage ?: e.message ?: "Error desconocido"
                _loginResult.value = LoginResult.Error("Error al iniciar sesión: $errorMessage")
            }
        }
    }

    /**
     * Sealed, so a when over the result can cover both cases with no else branch.
     */
    sealed class LoginResult {
        data class Success(val message: String) : LoginResult()
        data class Error(val message: String) : LoginResult()
    }
}
