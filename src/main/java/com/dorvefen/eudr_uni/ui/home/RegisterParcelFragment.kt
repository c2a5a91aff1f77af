package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvefen.eudr_uni.MainActivity
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.databinding.FragmentRegisterParcelBinding
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RegisterParcelFragment : Fragment() {

    private var _binding: FragmentRegisterParcelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Coroutines that touch it after the view
     * is destroyed would throw.
     */
    private val binding get() = _binding!!
    private lateinit var repository: ParcelRepository
    private lateinit var userRepository: UserRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterParcelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parcelDao = AppDatabase.getDatabase(requireContext()).parcelDao()
        val userDao = AppDatabase.getDatabase(requireContext()).userDao()
        repository = ParcelRepository(parcelDao)
        userRepository = UserRepository(userDao)

        // Configurar campos específicos según el tipo de usuario
        setupUserSpecificFields()

        // Configurar dropdown de tipos de producto
        setupProductTypeDropdown()

        // Prellenar el tipo de producto si viene del QR
        val productTypeFromQr = arguments?.getString("product_type")
        // The type from the QR code is set with filtering disabled (false), so the dropdown
        // doesn't pop open, and the dependent fields are updated manually because no item click
        // fires.
        if (!productTypeFromQr.isNullOrEmpty()) {
            binding.etProductType.setText(productTypeFromQr, false)
            updateProductSpecificFields(productTypeFromQr)
        }

        binding.btnSelectLocation.setOnClickListener {
            Toast.makeText(requireContext(), "Seleccionar ubicación (no implementado)", Toast.LENGTH_SHORT).show()
        }

        binding.btnSave.setOnClickListener {
            saveParcel()
        }
    }

    private fun setupProductTypeDropdown() {
        val productTypes = resources.getStringArray(R.array.product_types)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            productTypes
        )
        binding.etProductType.setAdapter(adapter)

        // Configurar listener para cuando se selecciona un tipo de producto
        binding.etProductType.setOnItemClickListener { _, _, _, _ ->
            val selectedProduct = binding.etProductType.text.toString()
            updateProductSpecificFields(selectedProduct)
        }
    }

    private fun updateProductSpecificFields(productType: String) {
        // Lógica condicional según el tipo de producto
        when (productType) {
            "Cafe 1", "Cafe 2" -> {
                // Para café: mostrar rendimiento y humedad
                binding.tilRendimiento.visibility = View.VISIBLE
                binding.tilHumedad.visibility = View.VISIBLE
            }
            "Cacao 1", "Cacao 2" -> {
                // Para cacao: mostrar solo humedad
                binding.tilRendimiento.visibility = View.GONE
                binding.tilHumedad.visibility = View.VISIBLE
            }
            else -> {
                // Para otros productos: ocultar campos específicos
                binding.tilRendimiento.visibility = View.GONE
                binding.tilHumedad.visibility = View.GONE
            }
        }
    }

    private fun setupUserSpecificFields() {
        // Obtener información del usuario autenticado
        val mainActivity = activity as? MainActivity
        val userEmail = mainActivity?.userEmail

        if (userEmail != null) {
            // The user lookup is asynchronous, so the Acopiador fields keep their layout
            // visibility until the query returns. It is tied to the view and ends with it.
            viewLifecycleOwner.lifecycleScope.launch {
                val user = userRepository.getUserByEmail(userEmail)
                if (user != null && user.accountType == "Acopiador") {
                    // Mostrar campos para Acopiadores
                    binding.tilAnalisis.visibility = View.VISIBLE
                    binding.tilPrecio.visibility = View.VISIBLE
                } else {
                    // Ocultar campos para otros tipos de usuario
                    binding.tilAnalisis.visibility = View.GONE
                    binding.tilPrecio.visibility = View.GONE
                }
            }
        } else {
            // Si no hay usuario autenticado, ocultar campos adicionales
            binding.tilAnalisis.visibility = View.GONE
            binding.tilPrecio.visibility = View.GONE
        }
    }

    private fun saveParcel() {
        val name = binding.etName.text.toString().trim()
        val productType = binding.etProductType.text.toString().trim()
        val quantityStr = binding.etQuantity.text.toString().trim()

        // Validación de campos obligatorios
        if (name.isEmpty() || productType.isEmpty() || quantityStr.isEmpty()) {
            Toast.makeText(requireContext(), "Todos los campos son obligatorios", Toast.LENGTH_SHORT).show()
            return
        }

        // Zero, negative or non-integer text such as "1.5" is rejected. toIntOrNull also returns
        // null on values beyond Int range.
        val quantity = quantityStr.toIntOrNull()
        if (quantity == null || quantity <= 0) {
            Toast.makeText(requireContext(), "Cantidad debe ser un número positivo", Toast.LENGTH_SHORT).show()
            return
        }

        // Obtener información del usuario autenticado
        val mainActivity = activity as? MainActivity
        val userEmail = mainActivity?.userEmail

        // Tied to the view: leaving the screen before the save completes cancels it, and the
        // fields are not read or cleared after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Validar campos específicos según el tipo de usuario
            var analisis: String? = null
            var precio: Double? = null
            var rendimiento: Double? = null
            var humedad: Double? = null

            // Extra fields are required only when the user record is found and its accountType is
            // exactly "Acopiador". Without an email or a matching user, analisis and precio stay
            // null and are saved as null.
            if (userEmail != null) {
                val user = userRepository.getUserByEmail(userEmail)
                if (user != null && user.accountType == "Acopiador") {
                    // Para usuarios Acopiadores, campos de análisis y precio son obligatorios
                    analisis = binding.etAnalisis.text.toString().trim()
                    val precioStr = binding.etPrecio.text.toString().trim()

                    if (analisis.isEmpty() || precioStr.isEmpty()) {
                        Toast.makeText(requireContext(), "Análisis y Precio son obligatorios para Acopiadores", Toast.LENGTH_SHORT).show()
                        return@launch
                    }

                    precio = precioStr.toDoubleOrNull()
                    if (precio == null || precio <= 0) {
                        Toast.makeText(requireContext(), "Precio debe ser un número positivo", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                }
            }

            // Validar campos condicionales según tipo de producto
            when (productType) {
                "Cacao 1", "Cacao 2" -> {
                    // Para cacao, humedad es obligatoria
                    val humedadStr = binding.etHumedad.text.toString().trim()

                    if (humedadStr.isEmpty()) {
                        Toast.makeText(requireContext(), "Humedad es obligatoria para productos de cacao", Toast.LENGTH_SHORT).show()
                        return@launch
                    }

                    humedad = humedadStr.toDoubleOrNull()
                    if (humedad == null || humedad <= 0) {
                        Toast.makeText(requireContext(), "Humedad debe ser un número positivo", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                }
                "Cafe 1", "Cafe 2" -> {
                    // Para café, rendimiento y humedad son obligatorios
                    val rendimientoStr = binding.etRendimiento.text.toString().trim()
                    val humedadStr = binding.etHumedad.text.toString().trim()

                    if (rendimientoStr.isEmpty() || humedadStr.isEmpty()) {
                        Toast.makeText(requireContext(), "Rendimiento y Humedad son obligatorios para productos de café", Toast.LENGTH_SHORT).show()
                        return@launch
                    }

                    rendimiento = rendimientoStr.toDoubleOrNull()
                    humedad = humedadStr.toDoubleOrNull()

                    if (rendimiento == null || rendimiento <= 0 || humedad == null || humedad <= 0) {
                        Toast.makeText(requireContext(), "Rendimiento y Humedad deben ser números positivos", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                }
                else -> {
                    // Para otros productos, no validar campos específicos
                    rendimiento = null
                    humedad = null
                }
            }

            // Guardar la parcela con los datos validados
            saveParcelToDatabase(name, productType, quantity, analisis, precio, rendimiento, humedad)
        }
    }

    private suspend fun saveParcelToDatabase(
        name: String,
        productType: String,
        quantity: Int,
        analisis: String?,
        precio: Double?,
        rendimiento: Double?,
        humedad: Double?
    ) {
        try {
            // Obtener el usuario autenticado específico
            val mainActivity = activity as? MainActivity
            val userEmail = mainActivity?.userEmail

            // The email is read again here rather than passed in, so the user found here may
            // differ from the one checked during validation if the activity changed in between.
            val currentUser = if (userEmail != null) {
                // Buscar el usuario por email
                userRepository.getUserByEmail(userEmail)
            } else {
                // Fallback: si no hay email, usar el último usuario registrado
                val allUsers = userRepository.getAllUsers()
                allUsers.maxByOrNull { it.id }
            }

            // Si no se encuentra usuario, usar el primero disponible
            val finalUser = currentUser ?: userRepository.getAllUsers().firstOrNull()
            // When the user has no nft, or no user is found at all, a temporary value is derived
            // from the parcel name, or from "UNKNOWN" when no user exists.
            val userNft = finalUser?.nft ?: HashUtils.generateTemporaryNft(finalUser?.parcelName ?: "UNKNOWN")

            // Obtener el hash anterior más reciente
            val lastParcel = repository.getAllParcels().firstOrNull()
            val previousHash = lastParcel?.hash

            // Each record chains to the previous one: the hash input ends with the hash of the
            // newest parcel, the first of getAllParcels() (newest first). With no parcels yet, the
            // first record hashes with no previous hash appended.
            val (hash, rawText, timestamp) = generateParcelHash(
                quantity, productType, userNft, previousHash
            )

            val parcel = Parcel(
                name = name,
                productType = productType,
                quantity = quantity,
                hash = hash,
                baseString = rawText,
                date = timestamp,
                analisis = analisis,
                precio = precio,
                rendimiento = rendimiento,
                humedad = humedad,
                nft = userNft,
                syncStatus = "PENDIENTE",
                syncMessage = "A espera de Internet para sincronizar"
            )
            repository.insertParcel(parcel)
            Toast.makeText(requireContext(), "Parcela registrada exitosamente", Toast.LENGTH_SHORT).show()

            // Limpiar los campos después de guardar
            binding.etName.text?.clear()
            binding.etProductType.text?.clear()
            binding.etQuantity.text?.clear()
            binding.etAnalisis.text?.clear()
            binding.etPrecio.text?.clear()
            binding.etRendimiento.text?.clear()
            binding.etHumedad.text?.clear()
        } catch (e: Exception) {
            // Any failure in lookup, hashing or insert lands here. The fields keep their text so
            // the user can retry. A cancellation, from leaving the screen, is passed on.
            if (e is CancellationException) throw e
            Toast.makeText(requireContext(), "Error al registrar parcela: ${e.localizedMessage ?: e.message ?: "Error desconocido"}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun generateParcelHash(
        quantity: Int,
        productType: String,
        nft: String,
        previousHash: String?
    ): Triple<String, String, String> {
        // The date uses the device's time zone, ASCII digits and day precision only. Two parcels on
        // the same day with the same quantity, type, NFT and previous hash produce the same text.
        val currentDate = HashUtils.getCurrentDate()
        val cliente = "0000"

        // SHA256 de: cliente, cantidad, tipo de producto, fecha, NFT y hash anterior concatenados
        val rawText = "$cliente$quantity$productType$currentDate$nft${previousHash ?: ""}"
        val hash = HashUtils.sha256(rawText)

        // The Triple order is (hash, rawText, date), and the caller destructures it in that order.
        return Triple(hash, rawText, currentDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the binding so the destroyed view hierarchy isn't kept alive by the fragment.
        _binding = null
    }
}
