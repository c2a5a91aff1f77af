/*
 * Home hub. Buttons navigate to the register, harvest and finished-product screens. Two QR
 * scanners turn a scanned JSON object into navigation arguments. A location button shows the
 * device's last known position after getting permission. A spinner follows every registered
 * parcel. The result launchers are registered as fields, during construction, because
 * registerForActivityResult must be called before the fragment is created.
 */
package com.dorvefen.eudr_uni.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.databinding.FragmentHomeBinding
import com.google.android.gms.location.LocationServices
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    // Lot QR (ParcelDetailFragment): {"Hash", "Producto", "Fecha"}
    private val scanLotQr = registerForActivityResult(ScanContract()) { result ->
        val json = parseQr(result.contents) ?: return@registerForActivityResult
        // optString does not throw for an absent key, so a QR object lacking these keys still
        // navigates.
        binding.tvScannedHash.text = "Hash: ${json.optString("Hash")}"
        // Only the product type is forwarded to the register screen, under product_type.
        val bundle = Bundle().apply { putString("product_type", json.optString("Producto")) }
        findNavController().navigate(R.id.nav_register_parcel, bundle)
    }

    // Merkle QR (MerkleDetailFragment): {"Merkle", "Cantidad Total", "Partida Arancelaria"}
    private val scanMerkleQr = registerForActivityResult(ScanContract()) { result ->
        val json = parseQr(result.contents) ?: return@registerForActivityResult
        // Each QR key is renamed to an argument key: Merkle to merkle, Cantidad Total to cantidad,
        // Partida Arancelaria to product.
        val bundle = Bundle().apply {
            putString("merkle", json.optString("Merkle"))
            putString("cantidad", json.optString("Cantidad Total"))
            putString("product", json.optString("Partida Arancelaria"))
        }
        findNavController().navigate(R.id.nav_production_report, bundle)
    }

    /**
     * Denied permission shows the unavailable text instead of a position.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) showLastLocation() else showLocation(null)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRegisterParcel.setOnClickListener { findNavController().navigate(R.id.nav_register_parcel) }
        binding.btnTotalHarvests.setOnClickListener { findNavController().navigate(R.id.nav_harvest_selection) }
        binding.btnFinishedProducts.setOnClickListener { findNavController().navigate(R.id.nav_finished_products) }
        // Both scanners share the same options apart from the prompt.
        binding.btnScanQr.setOnClickListener { scanLotQr.launch(scanOptions("Escanea el QR del lote")) }
        binding.btnProductionReport.setOnClickListener { scanMerkleQr.launch(scanOptions("Escanea el QR Merkle")) }
        // A permission already granted skips the system dialog. Otherwise the launcher's callback
        // continues the flow.
        binding.btnGetCoordinates.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                showLastLocation()
            } else {
                requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        // Started here so the collection is bound to this view's lifecycle.
        loadRegisteredParcels()
    }

    /**
     * QR codes only, without the beep.
     */
    private fun scanOptions(prompt: String) = ScanOptions()
        .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        .setPrompt(prompt)
        .setBeepEnabled(false)

    /**
     * Null (with a toast) when the scan was cancelled or the code is not a JSON object.
     */
    private fun parseQr(contents: String?): JSONObject? {
        // A cancelled scan ends here without any message. Only unparsable text reaches the toast
        // below.
        if (contents == null) return null
        return try {
            // Throws JSONException for anything that is not a JSON object, such as an array or
            // plain text.
            JSONObject(contents)
        } catch (e: JSONException) {
            Toast.makeText(requireContext(), "Código QR no válido", Toast.LENGTH_SHORT).show()
            null
        }
    }

    private fun showLastLocation() {
        // lastLocation may deliver null when no position is cached, and showLocation handles that.
        // A SecurityException at call time is also shown as unavailable.
        try {
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
                .addOnSuccessListener { location: Location? -> showLocation(location) }
        } catch (e: SecurityException) {
            showLocation(null)
        }
    }

    private fun showLocation(location: Location?) {
        // Uses the nullable field, not the throwing getter, because the location result can arrive
        // after the view was destroyed. In that case nothing is shown.
        val binding = _binding ?: return
        if (location != null) {
            binding.tvLatitude.text = "Latitud: ${location.latitude}"
            binding.tvLongitude.text = "Longitud: ${location.longitude}"
        } else {
            // The longitude line is cleared so a previous position is not left half shown.
            binding.tvLatitude.text = getString(R.string.ubicacion_no_disponible)
            binding.tvLongitude.text = ""
        }
    }

    private fun loadRegisteredParcels() {
        val repository = ParcelRepository(AppDatabase.getDatabase(requireContext()).parcelDao())
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the adapter from the full parcel list, with labels of the
            // form name - productType (quantity).
            repository.allParcels.collect { parcels ->
                binding.spinnerParcels.adapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    parcels.map { "${it.name} - ${it.productType} (${it.quantity})" }
                )
                // A non-empty list passes its size into the format string, e.g. three parcels give
                // parcelas_registradas with 3.
                binding.tvParcelasRegistradas.text = if (parcels.isEmpty()) {
                    getString(R.string.no_hay_parcelas_registradas)
                } else {
                    getString(R.string.parcelas_registradas, parcels.size)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so late callbacks cannot reach destroyed views. showLocation checks for this.
        _binding = null
    }
}
