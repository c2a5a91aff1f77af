/*
 * Runs one background sync pass as a WorkManager coroutine worker. It checks the network, loads
 * every stored user with a non-empty server token, and for each one syncs lots and then finished
 * products through SyncManager. Lot counts are parsed from the text SyncManager returns, while
 * product counts come as a pair. If either error tally is above zero, or the network is down, or
 * an exception is thrown, the work asks to be retried; otherwise it succeeds.
 */
package com.dorvefen.eudr_uni.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.network.SyncManager

class SyncWorker(
    context: Context, 
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val WORK_NAME = "sync_worker"
        const val TAG = "SyncWorker"
    }

    override suspend fun doWork(): Result {
        Log.d(TAG, "Iniciando sincronización automática...")
        
        val context = applicationContext
        // A new SyncManager, database handle and repository are created on each run, so no state
        // carries over between runs except what they store themselves.
        val syncManager = SyncManager(context)
        
        // Inicializar repositorio de usuarios
        val database = AppDatabase.getDatabase(context)
        val userRepository = UserRepository(database.userDao())
        
        try {
            // Verificar si hay conexión a internet
            if (!syncManager.isNetworkAvailable()) {
                Log.d(TAG, "No hay conexión a internet, reintentando más tarde")
                // Retry lets WorkManager schedule the run again later instead of marking the work
                // as failed.
                return Result.retry()
            }
            
            // Obtener todos los usuarios con token de servidor
            val allUsers = userRepository.getAllUsers()
            // Users whose serverToken is null or empty are left out of both lot and product sync.
            val usersWithToken = allUsers.filter { !it.serverToken.isNullOrEmpty() }
            
            if (usersWithToken.isEmpty()) {
                Log.d(TAG, "No hay usuarios sincronizados con el servidor")
                // Returns success rather than retry, so having no server-linked users does not
                // keep rescheduling the work.
                return Result.success()
            }
            
            var totalSuccess = 0
            var totalErrors = 0
            var totalProductsSuccess = 0
            var totalProductsErrors = 0
            
            // Sincronizar datos para cada usuario
            for (user in usersWithToken) {
                Log.d(TAG, "Sincronizando datos para usuario: ${user.email}")
                
                // Sincronizar datos normales (lotes)
                val result = syncManager.syncAllData(user)
                
                // The success value is free text, so counts are read with regexes: "5 lotes
                // sincronizados, 2 errores" adds 5 to totalSuccess and 2 to totalErrors. If a
                // pattern is not found, nothing is added for it.
                result.fold(
                    onSuccess = { syncResult ->
                        Log.d(TAG, "Éxito: $syncResult")
                        // Extraer números del mensaje de resultado
                        val successMatch = Regex("(\\d+) lotes sincronizados").find(syncResult)
                        val errorMatch = Regex("(\\d+) errores").find(syncResult)
                        
                        successMatch?.groupValues?.get(1)?.toIntOrNull()?.let { totalSuccess += it }
                        errorMatch?.groupValues?.get(1)?.toIntOrNull()?.let { totalErrors += it }
                    },
                    onFailure = { error ->
                        Log.e(TAG, "Error sincronizando lotes: ${error.message}")
                        totalErrors++
                    }
                )
                
                // Sincronizar productos finalizados al servidor
                Log.d(TAG, "Sincronizando productos finalizados para usuario: ${user.email}")
                // Runs even when the lot sync for this user failed.
                val productsResult = syncManager.syncFinishedProductsToServer(user)
                
                productsResult.fold(
                    onSuccess = { (successCount, errorCount) ->
                        totalProductsSuccess += successCount
                        totalProductsErrors += errorCount
                        Log.d(TAG, "Productos sincronizados: $successCount, errores: $errorCount")
                    },
                    onFailure = { error ->
                        Log.e(TAG, "Error sincronizando productos: ${error.message}")
                        totalProductsErrors++
                    }
                )
            }
            
            Log.d(TAG, "Sincronización completada: $totalSuccess lotes sincronizados, $totalErrors errores, $totalProductsSuccess productos sincronizados, $totalProductsErrors errores de productos")
            
            // Si hubo errores, reintentar; si fue exitoso, completar
            return if (totalErrors > 0 || totalProductsErrors > 0) {
                // Retrying reruns the whole pass for every user with a token, including users
                // whose sync already succeeded.
                Result.retry()
            } else {
                Result.success()
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error en sincronización automática", e)
            return Result.retry()
        }
    }
}
