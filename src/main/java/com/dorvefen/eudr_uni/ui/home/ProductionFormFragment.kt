/*
 * Shows a batch's merkle value, product and total quantity, takes a breakdown of coffee output
 * from the form fields, and saves it as a FinishedProduct record carrying a hash made from the
 * merkle value, the exportable amount and today's date. The three values arrive as string
 * arguments under the keys "merkle", "product" and "cantidad", which ProductionReportFragment
 * fills. onViewCreated creates the repository and wires the buttons before any click can reach
 * finalizeProduction. The insert runs in a coroutine: on success the screen moves to home, and on
 * an exception it shows the message and stays on the form.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.data.FinishedProductRepository
import com.dorvefen.eudr_uni.databinding.FragmentProductionFormBinding
import com.dorvefen.eudr_uni.utils.HashUtils
import kotlinx.coroutines.launch

class ProductionFormFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter below throws if it
     * is used outside the view's lifetime.
     */
    private var _binding: FragmentProductionFormBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, which runs before the finalize listener can fire, so
     * finalizeProduction always sees it initialised.
     */
    private lateinit var repository: FinishedProductRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductionFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicializar repositorio
        val database = AppDatabase.getDatabase(requireContext())
        repository = FinishedProductRepository(
            database.finishedProductDao()
        )

        // A missing argument becomes an empty string, so the screen still shows and a record can
        // still be saved with blank values.
        val merkle = arguments?.getString("merkle") ?: ""
        val product = arguments?.getString("product") ?: ""
        val cantidad = arguments?.getString("cantidad") ?: ""

        binding.tvMerkleValue.text = merkle
        binding.etProduct.setText(product)
        binding.tvCantidadValue.text = cantidad

        binding.btnFinalize.setOnClickListener {
            // The original argument values go in, and the product argument serves as a fallback if
            // the edit field is left blank.
            finalizeProduction(merkle, product, cantidad)
        }

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun finalizeProduction(merkle: String, productFromQr: String, cantidad: String) {
        // Obtener datos del formulario
        val product = binding.etProduct.text.toString().trim().ifEmpty { productFromQr }
        // Blank or non-numeric text becomes 0.0; for example, "abc" gives 0.0, so optional fields
        // default to zero while this one is rejected below.
        val cafeExportable = binding.etCafeExportable.text.toString().toDoubleOrNull() ?: 0.0
        val cafeCascara = binding.etCafeCascara.text.toString().toDoubleOrNull() ?: 0.0
        val cafeBola = binding.etCafeBola.text.toString().toDoubleOrNull() ?: 0.0
        val cafeEscojo = binding.etCafeEscojo.text.toString().toDoubleOrNull() ?: 0.0
        val cafeDescarte = binding.etCafeDescarte.text.toString().toDoubleOrNull() ?: 0.0
        val taraMerma = binding.etTaraMerma.text.toString().toDoubleOrNull() ?: 0.0

        // Validar que al menos el café exportable tenga un valor
        if (cafeExportable <= 0) {
            // Blank, "0" and "-2" all stop here: the error shows on the field and nothing is
            // hashed or saved.
            binding.etCafeExportable.error = "Ingrese una cantidad válida"
            return
        }

        // Generar fecha actual
        // The date has day precision with ASCII digits, and this single value feeds the hash and
        // both date fields.
        val currentDate = HashUtils.getCurrentDate()

        // Generar hash del producto finalizado (EUDR)
        val finishedHash = HashUtils.generateFinishedProductHash(
            merkleRoot = merkle,
            cafeExportable = cafeExportable,
            fecha = currentDate
        )

        // Crear el producto finalizado
        val finishedProduct = FinishedProduct(
            merkleRoot = merkle,
            productName = product,
            cantidadTotal = cantidad,
            cafeExportable = cafeExportable,
            cafeCascara = cafeCascara,
            cafeBola = cafeBola,
            cafeEscojo = cafeEscojo,
            cafeDescarte = cafeDescarte,
            taraMerma = taraMerma,
            hash = finishedHash,
            fechaCreacion = currentDate,
            fechaFinalizacion = currentDate,
            syncStatus = "PENDIENTE"
        )

        // Guardar en la base de datos
        lifecycleScope.launch {
            try {
                // lifecycleScope ties this work to the fragment's lifecycle, and a failed insert
                // skips the success toast and the navigation home.
                repository.insert(finishedProduct)
                Toast.makeText(
                    requireContext(),
                    "Producto finalizado guardado exitosamente",
                    Toast.LENGTH_LONG
                ).show()

                // Volver al home
                findNavController().navigate(R.id.nav_home)
            } catch (e: Exception) {
                // The form stays open with its values, so the user can press finalize again after
                // an error.
                Toast.makeText(
                    requireContext(),
                    "Error al guardar: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; a new binding is inflated if the
        // view is created again.
        _binding = null
    }
}
