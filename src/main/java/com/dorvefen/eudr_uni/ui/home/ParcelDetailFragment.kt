/*
 * Shows one parcel that arrives in the fragment arguments under "parcel", and lets the user sync
 * that parcel when its status is not EMITIDO. onViewCreated fills the text fields and colours the
 * status line. It also draws a QR code from a small JSON-shaped text and sets up the sync button.
 * The view binding exists only between onCreateView and onDestroyView. The sync runs in a
 * coroutine tied to the view's lifecycle: it disables the button, checks the network, calls
 * SyncManager, and then either marks the screen as synced or restores the button so the user can
 * try again.
 */
package com.dorvefen.eudr_uni.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.databinding.FragmentParcelDetailBinding
import com.dorvefen.eudr_uni.network.SyncManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ParcelDetailFragment : Fragment() {

    private var _binding: FragmentParcelDetailBinding? = null
    /**
     * Non-null accessor over _binding; it works only while the view exists, and outside that
     * window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated and stays null when no "parcel" argument was passed.
     */
    private var currentParcel: Parcel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParcelDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Obtener el objeto Parcela de los argumentos
        val parcel = arguments?.getParcelable<Parcel>("parcel")

        // 2. Si la parcela existe, mostrar los detalles
        parcel?.let {
            // Runs only when a Parcel was found; otherwise every view keeps its layout default and
            // the button gets no listener.
            currentParcel = it
            displayParcelDetails(it)
            setupSyncButton(it)
        }
    }

    private fun displayParcelDetails(parcel: Parcel) {
        // Mostrar información básica
        binding.tvParcelName.text = "Nombre: ${parcel.name}"
        binding.tvProductType.text = "Tipo de Producto: ${parcel.productType}"
        // Null date or location shows a fallback text rather than the word null.
        binding.tvDate.text = "Fecha del Lote: ${parcel.date ?: "No especificada"}"
        binding.tvLocation.text = "Ubicación: ${parcel.location ?: "No especificada"}"

        // 3. Mostrar hash, semilla y NFT (SIEMPRE EN MINÚSCULA)
        binding.tvHash.text = "Hash Completo: ${parcel.hash?.lowercase() ?: "Sin hash"}"
        // Lowercasing affects only the displayed text; the Parcel's own fields are not changed.
        binding.tvBaseString.text = "Datos para generar Hash: ${parcel.baseString?.lowercase() ?: "No disponible"}"
        binding.tvNft.text = "NFT: ${parcel.nft?.lowercase() ?: "No generado"}"

        // Mostrar estado de sincronización
        val syncManager = SyncManager(requireContext())
        // The status wording comes from SyncManager, while the colour below is picked from the raw
        // syncStatus string alone.
        binding.tvSyncStatus.text = "Estado: ${syncManager.getSyncStatusMessage(parcel.syncStatus, parcel.syncMessage)}"

        // Color según estado
        val statusColor = when (parcel.syncStatus) {
            "EMITIDO" -> Color.parseColor("#4CAF50") // verde
            "PENDIENTE" -> Color.parseColor("#FF9800") // naranja
            "ERROR" -> Color.parseColor("#F44336") // rojo
            else -> Color.GRAY
        }
        // For example, "PENDIENTE" gives orange, and any other string, including null, falls to
        // gray.
        binding.tvSyncStatus.setTextColor(statusColor)

        // 4. Generar y mostrar el QR (si hay hash y fecha)
        if (parcel.hash != null && parcel.date != null) {
            // Preparar los datos para el QR (en minúscula)
            val qrContent = """
                {
                  "Hash": "${parcel.hash.lowercase()}",
                  "Producto": "${parcel.productType}",
                  "Fecha": "${parcel.date}"
                }
            """.trimIndent()

            // Generar el QR
            generateQRCode(qrContent)
        }
    }

    /**
     * Encodes the text into a 512×512 QR bit matrix with ZXing, turns it into a bitmap and shows
     * it. On a WriterException only the stack trace is printed and the image view keeps whatever
     * it had. The caller skips this when the hash or date is null.
     */
    private fun generateQRCode(text: String) {
        try {
            val qrWriter = QRCodeWriter()
            val bitMatrix = qrWriter.encode(text, BarcodeFormat.QR_CODE, 512, 512)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the exact status "EMITIDO" hides the button; every other value, null included, shows it
     * and wires the click.
     */
    private fun setupSyncButton(parcel: Parcel) {
        // Mostrar botón solo si NO está sincronizada
        if (parcel.syncStatus == "EMITIDO") {
            binding.btnSyncParcel.visibility = View.GONE
        } else {
            binding.btnSyncParcel.visibility = View.VISIBLE

            binding.btnSyncParcel.setOnClickListener {
                syncParcel(parcel)
            }
        }
    }

    private fun syncParcel(parcel: Parcel) {
        // Tied to the view: leaving the screen cancels the sync, and no UI is touched after.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Disabling the button first keeps further taps from starting a second sync while
                // this one is still running.
                binding.btnSyncParcel.isEnabled = false
                binding.btnSyncParcel.text = "Sincronizando..."

                // This one context serves the toasts below on every path.
                val context = requireContext()
                val syncManager = SyncManager(context)

                // Verificar conexión
                if (!syncManager.isNetworkAvailable()) {
                    Toast.makeText(context, "No hay conexión a internet", Toast.LENGTH_SHORT).show()
                    binding.btnSyncParcel.isEnabled = true
                    binding.btnSyncParcel.text = "Sincronizar este Lote"
                    // The button is already restored here, so the early return leaves it ready for
                    // a retry.
                    return@launch
                }

                // Sincronizar
                val result = syncManager.syncSingleParcel(parcel)

                // On success only the shown text, colour and button visibility change; the Parcel
                // object and currentParcel keep their old status.
                if (result.isSuccess) {
                    Toast.makeText(context, "Lote sincronizado exitosamente", Toast.LENGTH_SHORT).show()

                    // Actualizar UI
                    binding.tvSyncStatus.text = "Estado: Sincronizado"
                    binding.tvSyncStatus.setTextColor(Color.parseColor("#4CAF50"))
                    binding.btnSyncParcel.visibility = View.GONE

                } else {
                    // Uses a fixed message when the failure carries no exception or the exception
                    // has no message.
                    val error = result.exceptionOrNull()?.message ?: "Error desconocido"
                    Toast.makeText(context, "Error: $error", Toast.LENGTH_LONG).show()

                    // The failure path puts back the same enabled state and label as the
                    // no-network path, so the user can retry.
                    binding.btnSyncParcel.isEnabled = true
                    binding.btnSyncParcel.text = "Sincronizar este Lote"
                }

            } catch (e: Exception) {
                // Any exception thrown inside the try (the sync) ends up here and
                // re-enables the button; a cancellation, from leaving the screen, is passed on.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_LONG).show()
                binding.btnSyncParcel.isEnabled = true
                binding.btnSyncParcel.text = "Sincronizar este Lote"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; any later use of binding throws until onCreateView runs again.
        _binding = null
    }
}
