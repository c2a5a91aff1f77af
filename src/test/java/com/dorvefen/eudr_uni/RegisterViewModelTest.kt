/*
 * Calls RegisterViewModel.register directly against a real database and records every
 * RegisterResult it posts. attempt starts from valid input and changes one field per call. That
 * way each assertion shows which check rejects which value, in the order the checks run. A first
 * valid attempt then stores the user, and repeating it hits the taken-email check.
 */
package com.dorvefen.eudr_uni

import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.ui.login.RegisterViewModel
import com.dorvefen.eudr_uni.ui.login.RegisterViewModel.RegisterResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun registerChecksEveryFieldAndTakenEmail() {
        val ctx = RuntimeEnvironment.getApplication()
        val vm = RegisterViewModel().apply { initRepository(AppDatabase.getDatabase(ctx), ctx) }
        val results = mutableListOf<RegisterResult>()
        // observeForever keeps the observer active without a lifecycle, so every posted result is
        // collected.
        vm.registerResult.observeForever { results.add(it) }
        fun attempt(email: String = "ana@example.com", phone: String = "987654321", dni: String = "12345678",
                    password: String = "secreto1", confirm: String = password, parcel: String = "Finca Sol"): RegisterResult {
            val before = results.size
            vm.register(email, phone, dni, password, confirm, "Agricultor", parcel)
            // Waits for this attempt's own result by comparing the count with the one taken before
            // the call.
            idleUntil { results.size > before }
            return results.last()
        }
        assertEquals(RegisterResult.Error("Todos los campos son obligatorios"), attempt(parcel = ""))
        assertEquals(RegisterResult.Error("Las contraseñas no coinciden"), attempt(confirm = "otra"))
        assertEquals(RegisterResult.Error("Correo electrónico inválido"), attempt(email = "ana@"))
        // Eight digits are refused while the default nine-digit phone passes. Likewise, below, a
        // seven-digit DNI is refused and the eight-digit default passes.
        assertEquals(RegisterResult.Error("Número de teléfono inválido"), attempt(phone = "98765432"))
        assertEquals(RegisterResult.Error("Número de DNI inválido"), attempt(dni = "1234567"))
        // no network: stored locally only
        assertEquals(RegisterResult.Success("Usuario registrado localmente. Sin conexión a internet."), attempt())
        assertEquals(RegisterResult.Error("El correo electrónico ya está registrado"), attempt())
    }
}
