/*
 * Shows a harvest group passed in through fragment arguments: its name, Merkle root, total
 * quantity, tariff heading and a shortened form of each hash. The root, quantity and heading are
 * also packed into a JSON-shaped text and drawn as a QR code image. Missing arguments fall back to
 * defaults, so the screen still renders with placeholder values.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.databinding.FragmentMerkleDetailBinding

class MerkleDetailFragment : Fragment() {

    private var _binding: FragmentMerkleDetailBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMerkleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val groupName = arguments?.getString("groupName") ?: "Sin nombre"
        val merkleRoot = arguments?.getString("merkleRoot") ?: ""
        val hashes = arguments?.getStringArrayList("hashes") ?: emptyList()
        // getInt already yields 0 for a missing key; the elvis only covers a null arguments
        // bundle.
        val totalQuantity = arguments?.getInt("totalQuantity") ?: 0
        val partidaArancelaria = arguments?.getString("partidaArancelaria") ?: ""

        displayMerkleDetails(groupName, merkleRoot, hashes, totalQuantity, partidaArancelaria)

        // Generar el contenido del QR
        val qrContent = """
            {
              "Merkle": "$merkleRoot",
              "Cantidad Total": "$totalQuantity",
              "Partida Arancelaria": "$partidaArancelaria"
            }
        """.trimIndent()
        // The quantity is quoted too, so all three fields are strings in the encoded text.
        generateQRCode(qrContent)
    }

    private fun displayMerkleDetails(groupName: String, merkleRoot: String, hashes: List<String>, totalQuantity: Int, partidaArancelaria: String) {
        binding.tvGroupName.text = "Grupo: $groupName"
        binding.tvMerkleRoot.text = "Merkle Root: $merkleRoot\nCantidad Total: $totalQuantity\nPartida Arancelaria: $partidaArancelaria"

        // Mostrar los hashes
        hashes.forEach { hash ->
            val hashView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_parcel_in_group, binding.llHashesContainer, false)
            // Reuses the parcel row layout for each hash; its remove button is hidden below since
            // this screen offers no removal.
            val tvParcelInfo = hashView.findViewById<TextView>(R.id.tv_parcel_info)
            val btnRemove = hashView.findViewById<Button>(R.id.btn_remove_parcel)

            // Only the first 16 characters are shown, so a 64-character hash becomes its first 16
            // plus '...'; shorter hashes still get the ellipsis.
            tvParcelInfo.text = "Hash: ${hash.take(16)}..."
            btnRemove.visibility = View.GONE

            binding.llHashesContainer.addView(hashView)
        }
    }

    private fun generateQRCode(text: String) {
        try {
            val writer = QRCodeWriter()
            // Encoded as a 512 by 512 module matrix, which BarcodeEncoder turns into a bitmap.
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 512, 512)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view tree.
        _binding = null
    }
}
