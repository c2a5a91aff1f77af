package com.dorvefen.eudr_uni

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.databinding.ActivityLoginBinding
import com.dorvefen.eudr_uni.ui.login.LoginViewModel
import com.dorvefen.eudr_uni.ui.login.RegisterViewModel
import com.dorvefen.eudr_uni.ui.parcel.ParcelSelectionActivity
import com.google.android.gms.maps.model.LatLng

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val loginViewModel: LoginViewModel by viewModels()
    private val registerViewModel: RegisterViewModel by viewModels()

    companion object {
        private const val PARCEL_SELECTION_REQUEST_CODE = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ocultar la barra de estado
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inicializar ViewModels con la base de datos
        val database = AppDatabase.getDatabase(this)
        // Both ViewModels need their repository before any login or register call is made.
        loginViewModel.initRepository(database, this)
        registerViewModel.initRepository(database, this)

        // Configurar listeners
        binding.button.setOnClickListener {
            val email = binding.editEmail.text.toString()
            val password = binding.editPassword.text.toString()
            loginViewModel.login(email, password)
        }

        binding.registro.setOnClickListener {
            showRegisterView()
        }

        // Observar cambios en el resultado del login
        loginViewModel.loginResult.observe(this) { result ->
            when (result) {
                is LoginViewModel.LoginResult.Success -> {
                    navigateToMain()
                }
                is LoginViewModel.LoginResult.Error -> {
                    binding.textError.text = result.message
                    binding.textError.visibility = View.VISIBLE
                }
            }
        }

        // A register form that was open when the activity was recreated (rotation, or the system
        // reclaiming it while the parcel screen is open) is shown again; its fields are restored
        // after onCreate, so the returned polygon finds them.
        if (savedInstanceState?.getBoolean("register_form") == true) {
            showRegisterView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Not kept after a successful registration, whose recreate() returns to the login form.
        outState.putBoolean("register_form", findViewById<Spinner>(R.id.spinner_account_type) != null &&
            registerViewModel.registerResult.value !is RegisterViewModel.RegisterResult.Success)
    }

    private fun showRegisterView() {
        // Swaps the whole content view, so the login views in binding are no longer on screen.
        setContentView(R.layout.register)

        val spinnerAccountType = findViewById<Spinner>(R.id.spinner_account_type)
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.account_types,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccountType.adapter = adapter
        // Preselecting the first entry keeps selectedItem non-null later, as long as account_types
        // is not empty.
        spinnerAccountType.setSelection(0)

        val botonRegistro = findViewById<Button>(R.id.boton_registro)

        // Configurar el botón de registro
        botonRegistro.setOnClickListener {
            // Abrir ParcelSelectionActivity para seleccionar el polígono
            val intent = Intent(this, ParcelSelectionActivity::class.java)
            // Nothing is submitted here. Registration only happens in onActivityResult, once a
            // polygon comes back with RESULT_OK.
            startActivityForResult(intent, PARCEL_SELECTION_REQUEST_CODE)
        }

        // This is observed with this activity's lifecycle; the form is shown once per instance.
        registerViewModel.registerResult.observe(this) { result ->
            when (result) {
                is RegisterViewModel.RegisterResult.Success -> {
                    Toast.makeText(this, "Usuario registrado exitosamente", Toast.LENGTH_SHORT).show()
                    // Runs onCreate again, which inflates the login layout in place of the
                    // register form. The ViewModels are dropped first, so the next form does not
                    // receive this result again.
                    viewModelStore.clear()
                    recreate() // Recargar la vista de login
                }
                is RegisterViewModel.RegisterResult.Error -> {
                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The form is read back from the register layout, which showRegisterView made the content
        // view before the parcel screen opened, or again in onCreate after a recreation.
        if (requestCode == PARCEL_SELECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Obtener el polígono seleccionado
            val polygonPoints = data?.getParcelableArrayListExtra<LatLng>("polygon_points")

            // Obtener los otros datos del formulario
            val spinnerAccountType = findViewById<Spinner>(R.id.spinner_account_type)
            val parcelNameRegistro = findViewById<EditText>(R.id.parcel_name_registro)
            val correoRegistro = findViewById<EditText>(R.id.correo_registro)
            val telefonoRegistro = findViewById<EditText>(R.id.telefono_registro)
            val dniRegistro = findViewById<EditText>(R.id.dni_registro)
            val contraseñaRegistro = findViewById<EditText>(R.id.contraseña_registro)
            val contraseña2Registro = findViewById<EditText>(R.id.contraseña2_registro)

            val accountType = spinnerAccountType.selectedItem.toString()
            val parcelName = parcelNameRegistro.text.toString().trim()
            val email = correoRegistro.text.toString().trim()
            val phone = telefonoRegistro.text.toString().trim()
            val dni = dniRegistro.text.toString().trim()
            // Passwords are not trimmed, unlike the other fields, so surrounding spaces are kept.
            val password = contraseñaRegistro.text.toString()
            val confirmPassword = contraseña2Registro.text.toString()

            // Llamar al ViewModel con todos los datos incluyendo el polígono
            registerViewModel.register(
                email = email,
                phone = phone,
                dni = dni,
                password = password,
                confirmPassword = confirmPassword,
                accountType = accountType,
                parcelName = parcelName,
                polygonPoints = polygonPoints
            )
        }
    }

    private fun navigateToMain() {
        val sharedPrefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        val hideWelcomePermanently = sharedPrefs.getBoolean("hide_welcome_permanently", false)

        val intent = Intent(this, MainActivity::class.java)
        // The email is taken from the login field when navigation happens.
        val userEmail = binding.editEmail.text.toString()
        intent.putExtra("user_email", userEmail)
        // With no stored flag this defaults to false, so first_launch is true until the welcome is
        // hidden permanently.
        intent.putExtra("first_launch", !hideWelcomePermanently)
        startActivity(intent)
        // Removes the login screen from the back stack.
        finish()
    }
}
