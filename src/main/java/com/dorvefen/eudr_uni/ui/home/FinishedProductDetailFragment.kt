/*
 * Shows one finished product, received in the fragment arguments under "finishedProduct", and lets
 * the user sync it or save a declaration PDF. onViewCreated builds the repositories, reads the
 * product, renders it, wires the three buttons and then loads the user in the background.
 * currentProduct and currentUser are the shared state: the product is replaced after a successful
 * sync, and the user decides whether the declaration section appears. Because the user may load
 * before or after the product is rendered, the declaration check runs after each of them, and it
 * does nothing until both values are present.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.data.FinishedProductRepository
import com.dorvefen.eudr_uni.data.User
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.databinding.FragmentFinishedProductDetailBinding
import com.dorvefen.eudr_uni.network.SyncManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FinishedProductDetailFragment : Fragment() {

    /**
     * Holds the binding only from onCreateView until onDestroyView. Reading binding outside that
     * span throws on the !! unwrap.
     */
    private var _binding: FragmentFinishedProductDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var syncManager: SyncManager
    private lateinit var finishedProductRepository: FinishedProductRepository
    private lateinit var userRepository: UserRepository
    private var currentProduct: FinishedProduct? = null
    /**
     * Set only by loadCurrentUserAndCheckDeclaration. syncProductNow looks the user up again into
     * its own local and never writes this field.
     */
    private var currentUser: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFinishedProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncManager = SyncManager(requireContext())

        val finishedProductDao = AppDatabase.getDatabase(requireContext()).finishedProductDao()
        finishedProductRepository = FinishedProductRepository(finishedProductDao)
        val userDao = AppDatabase.getDatabase(requireContext()).userDao()
        userRepository = UserRepository(userDao)

        // Null when the argument is missing. In that case the error text is shown, and the sync
        // and declaration actions return early because they need a product.
        currentProduct = arguments?.getParcelable("finishedProduct")

        if (currentProduct != null) {
            displayFinishedProductDetails(currentProduct!!)
        } else {
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = "Error: No se encontraron datos del producto"
        }

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnSyncNow.setOnClickListener {
            syncProductNow()
        }

        binding.btnDeclaration.setOnClickListener {
            downloadDeclarationPdf()
        }

        // Cargar usuario actual para verificar el tipo de cuenta
        loadCurrentUserAndCheckDeclaration()
    }

    /**
     * The user is the first stored user whose serverToken is neither null nor empty. Any exception
     * leaves currentUser null, so the declaration section keeps its current visibility.
     */
    private fun loadCurrentUserAndCheckDeclaration() {
        lifecycleScope.launch {
            try {
                val users = userRepository.getAllUsers()
                currentUser = users.firstOrNull { !it.serverToken.isNullOrEmpty() }
                checkAndShowDeclarationSection()
            } catch (e: Exception) {
                // Manejar error silenciosamente
            }
        }
    }

    /**
     * Both guards make the early call from displayFinishedProductDetails a no-op until the user is
     * loaded. Both conditions must hold: an accountType of "Produccion" matches because case is
     * ignored, but syncStatus must equal "SINCRONIZADO" exactly.
     */
    private fun checkAndShowDeclarationSection() {
        val product = currentProduct ?: return
        val user = currentUser ?: return

        val isProduccion = user.accountType.equals("produccion", ignoreCase = true)
        val isSincronizado = product.syncStatus == "SINCRONIZADO"

        if (isProduccion && isSincronizado) {
            binding.tvDeclarationMessage.visibility = View.VISIBLE
            binding.btnDeclaration.visibility = View.VISIBLE
        } else {
            binding.tvDeclarationMessage.visibility = View.GONE
            binding.btnDeclaration.visibility = View.GONE
        }
    }

    /**
     * Runs once on start and again with the reloaded product after a successful sync. The six
     * weight fields get a " kg" suffix, so a cafeBola value of 12.5 shows as "12.5 kg".
     * cantidadTotal and the dates are shown as stored.
     */
    private fun displayFinishedProductDetails(product: FinishedProduct) {
        binding.tvMerkleValue.text = product.merkleRoot
        binding.tvProductValue.text = product.productName
        binding.tvCantidadTotalValue.text = product.cantidadTotal
        binding.tvCafeExportableValue.text = "${product.cafeExportable} kg"
        binding.tvCafeCascaraValue.text = "${product.cafeCascara} kg"
        binding.tvCafeBolaValue.text = "${product.cafeBola} kg"
        binding.tvCafeEscojoValue.text = "${product.cafeEscojo} kg"
        binding.tvCafeDescarteValue.text = "${product.cafeDescarte} kg"
        binding.tvTaraMermaValue.text = "${product.taraMerma} kg"
        binding.tvHashValue.text = product.hash ?: "Sin hash"
        binding.tvFechaCreacionValue.text = product.fechaCreacion
        binding.tvFechaFinalizacionValue.text = product.fechaFinalizacion ?: "No finalizado"
        
        // Sync status
        val statusMessage = syncManager.getFinishedProductSyncStatusMessage(product.syncStatus, product.syncMessage)
        binding.tvSyncStatusValue.text = statusMessage
        
        // The same color is applied to both the label and the value, so they always match.
        val statusColor = syncManager.getSyncStatusColor(product.syncStatus)
        binding.tvSyncStatusValue.setTextColor(statusColor)
        binding.tvSyncStatusLabel.setTextColor(statusColor)
        
        // Show/hide sync button based on status
        if (product.syncStatus == "PENDIENTE" || product.syncStatus == "ERROR") {
            binding.btnSyncNow.visibility = View.VISIBLE
        } else {
            binding.btnSyncNow.visibility = View.GONE
        }

        // Verificar si debe mostrar la sección de declaración
        checkAndShowDeclarationSection()
    }

    /**
     * The button is disabled while the sync runs, so repeated taps cannot start a second sync.
     * Each early exit and failure path re-enables it with a suitable text.
     */
    private fun syncProductNow() {
        val product = currentProduct ?: return
        
        // Tied to the view: leaving the screen cancels the sync, and no UI is touched after.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Show loading
                binding.btnSyncNow.isEnabled = false
                binding.btnSyncNow.text = "Sincronizando..."
                
                // Get current user
                val users = userRepository.getAllUsers()
                // Uses the same rule as loadCurrentUserAndCheckDeclaration: the first user that
                // has a non-empty serverToken.
                val currentUser = users.firstOrNull { !it.serverToken.isNullOrEmpty() }
                
                if (currentUser == null) {
                    Toast.makeText(requireContext(), "No hay usuario logueado con token", Toast.LENGTH_LONG).show()
                    binding.btnSyncNow.isEnabled = true
                    binding.btnSyncNow.text = "Sincronizar Ahora"
                    return@launch
                }
                
                // Sync the finished product
                val syncResult = syncManager.syncSingleFinishedProduct(product, currentUser)
                
                if (syncResult.isSuccess) {
                    Toast.makeText(requireContext(), "Producto sincronizado exitosamente", Toast.LENGTH_LONG).show()
                    
                    // Refresh product data
                    val updatedProduct = finishedProductRepository.getFinishedProductById(product.id)
                    if (updatedProduct != null) {
                        currentProduct = updatedProduct
                        displayFinishedProductDetails(updatedProduct)
                    }
                } else {
                    // Falls back to "Error desconocido" when the failure carries no exception or
                    // its message is null.
                    val error = syncResult.exceptionOrNull()?.message ?: "Error desconocido"
                    Toast.makeText(requireContext(), "Error: $error", Toast.LENGTH_LONG).show()
                    
                    // Re-enable button
                    binding.btnSyncNow.isEnabled = true
                    binding.btnSyncNow.text = "Reintentar Sincronización"
                }
                
            } catch (e: Exception) {
                // A cancellation, from leaving the screen, is passed on.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_LONG).show()
                
                // Re-enable button
                binding.btnSyncNow.isEnabled = true
                binding.btnSyncNow.text = "Reintentar Sincronización"
            }
        }
    }

    /**
     * Runs synchronously on the click. It copies a PDF bundled in the app assets into the public
     * Downloads directory. Only IOException is caught here.
     */
    private fun downloadDeclarationPdf() {
        try {
            val assetManager = requireContext().assets
            val inputStream = assetManager.open("reporte_produccion.pdf")
            
            // Crear archivo en la carpeta de descargas
            val downloadsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // The timestamp gives each download a new name, so a currentTimeMillis of 1234
            // produces "Declaracion_Diligencia_Debita_1234.pdf". Earlier files are never
            // overwritten.
            val outputFile = File(downloadsDir, "Declaracion_Diligencia_Debita_${System.currentTimeMillis()}.pdf")
            
            // use closes both streams even when opening the output file or the copy throws.
            inputStream.use {
                FileOutputStream(outputFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            
            // Reports the absolute path of the written file, so the user can find it.
            Toast.makeText(
                requireContext(),
                "PDF descargado en: ${outputFile.absolutePath}",
                Toast.LENGTH_LONG
            ).show()
            
        } catch (e: IOException) {
            Toast.makeText(
                requireContext(),
                "Error al descargar el PDF: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference when the view is destroyed, since the fragment itself can
        // outlive its view.
        _binding = null
    }
}
