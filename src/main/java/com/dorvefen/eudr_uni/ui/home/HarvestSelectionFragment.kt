/*
 * Lets the user group stored parcels into a named harvest group. View setup wires a selectable
 * parcel list, a product-type filter spinner and a save button, then starts collecting the parcel
 * stream from the repository. Each emission refreshes the cached parcels, rebuilds the spinner and
 * refills the list, and spinner choices refilter that cache. Checked parcels are tracked in a
 * fragment-level list, which the save handler turns into a group of parcel ids before inserting it
 * and leaving the screen.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.HarvestGroup
import com.dorvefen.eudr_uni.data.HarvestGroupRepository
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.databinding.FragmentHarvestSelectionBinding

import kotlinx.coroutines.launch

class HarvestSelectionFragment : Fragment() {
    private var _binding: FragmentHarvestSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    private lateinit var parcelRepository: ParcelRepository
    private lateinit var harvestGroupRepository: HarvestGroupRepository
    private lateinit var adapter: ParcelSelectionAdapter
    /**
     * Last full list from the repository; filtering reads from here, so changing the filter never
     * queries the database again.
     */
    private var allParcels = listOf<Parcel>()

    /**
     * Kept apart from the adapter and never touched by filterParcels, so parcels stay selected
     * even while the type filter hides them.
     */
    private val selectedParcels = mutableListOf<Parcel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHarvestSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parcelDao = AppDatabase.getDatabase(requireContext()).parcelDao()
        val harvestGroupDao = AppDatabase.getDatabase(requireContext()).harvestGroupDao()
        parcelRepository = ParcelRepository(parcelDao)
        harvestGroupRepository = HarvestGroupRepository(harvestGroupDao)

        setupRecyclerView()
        setupSpinner()
        setupSaveButton()
        loadParcels()
    }

    private fun setupRecyclerView() {
        // The adapter reports each checkbox change here: selecting adds the parcel and deselecting
        // removes one equal entry.
        adapter = ParcelSelectionAdapter { parcel, isSelected ->
            if (isSelected) {
                selectedParcels.add(parcel)
            } else {
                selectedParcels.remove(parcel)
            }
        }
        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewParcels.adapter = adapter
    }

    private fun setupSpinner() {
        val productTypes = listOf("Todos") + allParcels.map { it.productType }.distinct()
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            productTypes
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerProductType.adapter = spinnerAdapter

        binding.spinnerProductType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the same list the adapter was built from, so it maps
                // straight back to the type string.
                val selectedType = productTypes[position]
                filterParcels(selectedType)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupSaveButton() {
        binding.btnSaveGroup.setOnClickListener {
            // Trimmed so a name made only of spaces counts as empty and is rejected.
            val groupName = binding.etGroupName.text.toString().trim()
            if (groupName.isEmpty()) {
                Toast.makeText(requireContext(), "Por favor ingrese un nombre para el grupo", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (selectedParcels.isEmpty()) {
                Toast.makeText(requireContext(), "Por favor seleccione al menos una parcela", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            saveHarvestGroup(groupName)
        }
    }

    private fun loadParcels() {
        // Tied to the view, so the collector stops when the view is destroyed and the next view
        // starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            parcelRepository.allParcels.collect { parcels ->
                val selectedType = binding.spinnerProductType.selectedItem
                allParcels = parcels
                // The spinner is rebuilt on every emission so product types from newly loaded
                // parcels appear in the list; the chosen type is selected again, which reapplies
                // its filter.
                setupSpinner()
                adapter.updateParcels(parcels)
                binding.spinnerProductType.setSelection(parcels.map { it.productType }.distinct().indexOf(selectedType) + 1)
            }
        }
    }

    private fun filterParcels(productType: String) {
        val filteredParcels = if (productType == "Todos") {
            allParcels
        } else {
            allParcels.filter { it.productType == productType }
        }
        adapter.updateParcels(filteredParcels)
    }

    private fun saveHarvestGroup(groupName: String) {
        // Disabled until the screen closes, so a second tap cannot store the group twice.
        binding.btnSaveGroup.isEnabled = false
        lifecycleScope.launch {
            // Only the ids of the selected parcels go into the group, not the parcel objects.
            val harvestGroup = HarvestGroup(
                name = groupName,
                parcelIds = selectedParcels.map { it.id }
            )
            harvestGroupRepository.insertHarvestGroup(harvestGroup)

            Toast.makeText(requireContext(), "Grupo de cosechas guardado exitosamente", Toast.LENGTH_SHORT).show()

            // Limpiar selección y regresar
            selectedParcels.clear()
            // Both selection stores are cleared: the fragment list that feeds saving and the
            // adapter's own checked state.
            adapter.clearSelection()
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment itself lives on,
        // for example on the back stack.
        _binding = null
    }
}
