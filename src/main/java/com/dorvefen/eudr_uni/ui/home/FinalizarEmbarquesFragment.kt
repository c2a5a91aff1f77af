/*
 * Lets the user pick a harvest group, see its parcels, enter a mandatory tariff code, and move to
 * a detail screen carrying a Merkle root built from the parcels' hashes. Groups arrive as a flow
 * from the repository. Each emission refreshes both harvestGroups and the spinner, whose positions
 * sit one ahead of the list because of the placeholder entry. Choosing a group sets currentGroup
 * and shows the tariff field. The confirm button reads both, fetches the parcels again, reduces
 * their hashes pairwise with SHA-256 to a single root, and passes the result in a Bundle to the
 * navigation destination.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.HarvestGroup
import com.dorvefen.eudr_uni.data.HarvestGroupRepository
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.databinding.FragmentFinalizarEmbarquesBinding
import java.security.MessageDigest
import kotlinx.coroutines.launch

class FinalizarEmbarquesFragment : Fragment() {

    private var _binding: FragmentFinalizarEmbarquesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private lateinit var harvestGroupRepository: HarvestGroupRepository
    private lateinit var parcelRepository: ParcelRepository
    /**
     * Holds the latest emission from the flow; element i matches spinner position i + 1.
     */
    private var harvestGroups: List<HarvestGroup> = emptyList()
    /**
     * Null while the placeholder is selected, and the confirm button then does nothing after
     * validation.
     */
    private var currentGroup: HarvestGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFinalizarEmbarquesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicializa repositories
        val db = AppDatabase.getDatabase(requireContext())
        // Both repositories must exist before loadHarvestGroups and the later callbacks use them.
        harvestGroupRepository = HarvestGroupRepository(db.harvestGroupDao())
        parcelRepository = ParcelRepository(db.parcelDao())

        setupSpinner()
        loadHarvestGroups()
        setupConfirmButton()
    }

    private fun setupSpinner() {
        binding.spinnerHarvestGroups.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // For example, spinner position 3 maps to harvestGroups[2].
                    currentGroup = harvestGroups[position - 1] // -1 por el item "Selecciona un grupo"
                    binding.etPartidaArancelaria.visibility = View.VISIBLE
                    displayParcelsInGroup(currentGroup!!)
                } else {
                    currentGroup = null
                    binding.etPartidaArancelaria.visibility = View.GONE
                    binding.llParcelsContainer.removeAllViews()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                currentGroup = null
                binding.etPartidaArancelaria.visibility = View.GONE
                binding.llParcelsContainer.removeAllViews()
            }
        }
    }

    private fun loadHarvestGroups() {
        // Tied to the view, so the collector stops when the view is destroyed (e.g. on the back
        // stack) and a new one starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            harvestGroupRepository.allHarvestGroups.collect { groups ->
                harvestGroups = groups
                updateSpinner(groups)
            }
        }
    }

    private fun updateSpinner(groups: List<HarvestGroup>) {
        // The placeholder at index 0 is the reason the selection listener subtracts one and treats
        // position 0 as no group.
        val groupNames = mutableListOf("Selecciona un grupo") + groups.map { it.name }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            groupNames
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerHarvestGroups.adapter = adapter
    }

    private fun displayParcelsInGroup(group: HarvestGroup) {
        // Each selection starts a new coroutine; views are cleared once its parcels are fetched,
        // so the last query to finish replaces the rows of an earlier one instead of adding to them.
        viewLifecycleOwner.lifecycleScope.launch {
            val parcels = parcelRepository.getParcelsByIds(group.parcelIds)
            binding.llParcelsContainer.removeAllViews()
            parcels.forEach { parcel ->
                val parcelView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_parcel_in_group,
                    binding.llParcelsContainer,
                    false
                )

                val tvParcelInfo: TextView = parcelView.findViewById(R.id.tv_parcel_info)
                val btnRemove: Button = parcelView.findViewById(R.id.btn_remove_parcel)

                // Only the first 8 characters of the hash are shown; parcels without one are
                // labelled, matching their exclusion from the Merkle step.
                tvParcelInfo.text = """
                    Nombre: ${parcel.name}
                    Tipo de Producto: ${parcel.productType}
                    Cantidad: ${parcel.quantity}
                    Hash: ${parcel.hash?.take(8) ?: "Sin hash"}
                """.trimIndent()

                // Aquí no se eliminan parcelas
                btnRemove.visibility = View.GONE

                binding.llParcelsContainer.addView(parcelView)
            }
        }
    }

    private fun setupConfirmButton() {
        binding.btnConfirm.setOnClickListener {
            // Validar Partida Arancelaria obligatoria
            val partidaArancelaria = binding.etPartidaArancelaria.text.toString().trim()
            // Trimming makes a whitespace-only entry count as empty, so an error is set on the
            // field and nothing is computed.
            if (partidaArancelaria.isEmpty()) {
                binding.etPartidaArancelaria.error = "La Partida Arancelaria es obligatoria"
                return@setOnClickListener
            }

            currentGroup?.let { group ->
                generateMerkleAndNavigate(group, partidaArancelaria)
            }
        }
    }

    private fun generateMerkleAndNavigate(group: HarvestGroup, partidaArancelaria: String) {
        lifecycleScope.launch {
            val parcels = parcelRepository.getParcelsByIds(group.parcelIds)
            // Parcels without a hash are dropped from the tree and from totalQuantity below, so
            // the total is the amount the Merkle root covers.
            val hashes = parcels.mapNotNull { it.hash }
            // For example, quantities 10 (hashed), 5 (no hash) and 7 (hashed) give two leaves and
            // a total of 17.
            val totalQuantity = parcels.filter { it.hash != null }.sumOf { it.quantity }

            // With no hashes there is no root to build; the user is told instead, and
            // buildMerkleTree is never reached with an empty list.
            if (hashes.isEmpty()) {
                Toast.makeText(requireContext(), "Las cosechas del grupo no tienen hash", Toast.LENGTH_SHORT).show()
                return@launch
            }

            val merkleRoot = buildMerkleTree(hashes)
            navigateToMerkleDetail(group.name, merkleRoot, hashes, totalQuantity, partidaArancelaria)
        }
    }

    private fun navigateToMerkleDetail(
        groupName: String,
        merkleRoot: String,
        hashes: List<String>,
        totalQuantity: Int,
        partidaArancelaria: String
    ) {
        val bundle = Bundle().apply {
            putString("groupName", groupName)
            putString("merkleRoot", merkleRoot)
            // The leaf hashes are passed in the same order used to build the root, so the root can
            // be recomputed from them.
            putStringArrayList("hashes", ArrayList(hashes))
            putInt("totalQuantity", totalQuantity)
            putString("partidaArancelaria", partidaArancelaria)
        }
        findNavController().navigate(R.id.nav_merkle_detail, bundle)
    }

    /**
     * Recursively hashes adjacent pairs until one string remains; an odd last element is paired
     * with itself. Three leaves a, b, c become [H(a+b), H(c+c)], then H(H(a+b)+H(c+c)). A single
     * leaf is returned as is, without hashing. The hex strings are concatenated as text, not as
     * raw bytes, and leaf order changes the root, so it depends on the order getParcelsByIds
     * returns.
     */
    private fun buildMerkleTree(hashes: List<String>): String {
        if (hashes.isEmpty()) return ""
        if (hashes.size == 1) return hashes[0]

        val nextLevel = mutableListOf<String>()
        for (i in 0 until hashes.size step 2) {
            val left = hashes[i]
            val right = if (i + 1 < hashes.size) hashes[i + 1] else left
            nextLevel.add(sha256(left + right))
        }
        return buildMerkleTree(nextLevel)
    }

    private fun sha256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray())
        // Each of the 32 digest bytes becomes two lowercase hex characters, giving a 64-character
        // string.
        return hash.joinToString("") { "%02x".format(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
