package com.dorvefen.eudr_uni.ui.home

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.HarvestGroup
import com.dorvefen.eudr_uni.data.HarvestGroupRepository
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelRepository
import com.dorvefen.eudr_uni.databinding.GruposCosechasBinding
import kotlinx.coroutines.launch

class GruposCosechasFragment : Fragment() {

    private var _binding: GruposCosechasBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var harvestGroupRepository: HarvestGroupRepository
    private lateinit var parcelRepository: ParcelRepository
    private var harvestGroups: List<HarvestGroup> = emptyList()
    private var currentGroup: HarvestGroup? = null
    private var allParcels: List<Parcel> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GruposCosechasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same database instance supplies both DAOs; the repositories are created before the
        // loaders below use them.
        val harvestGroupDao = AppDatabase.getDatabase(requireContext()).harvestGroupDao()
        val parcelDao = AppDatabase.getDatabase(requireContext()).parcelDao()
        harvestGroupRepository = HarvestGroupRepository(harvestGroupDao)
        parcelRepository = ParcelRepository(parcelDao)

        setupSpinner()
        loadHarvestGroups()
        setupAddParcelButton()
    }

    private fun setupSpinner() {
        binding.spinnerHarvestGroups.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder inserted by updateSpinner, so group positions are
                // shifted by one: spinner position 3 maps to harvestGroups[2].
                if (position > 0) {  // El índice 0 es la opción por defecto
                    currentGroup = harvestGroups[position - 1]  // Ajustamos el índice
                    displayParcelsInGroup(currentGroup!!)
                } else {
                    currentGroup = null
                    binding.llParcelsContainer.removeAllViews()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                currentGroup = null
                binding.llParcelsContainer.removeAllViews()
            }
        }
    }

    private fun loadHarvestGroups() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow re-emits on every change to the groups, so each emission replaces
            // harvestGroups and rebuilds the spinner; the spinner offsets into this list, so the
            // two must stay in step. Collection stops with the view, and the next view starts its
            // own.
            harvestGroupRepository.allHarvestGroups.collect { groups ->
                harvestGroups = groups
                updateSpinner(groups)
            }
        }
    }

    private fun updateSpinner(groups: List<HarvestGroup>) {
        // This placeholder always occupies index 0; onItemSelected depends on that to subtract
        // one.
        val groupNames = mutableListOf("Selecciona un grupo")  // Opción por defecto
        groupNames.addAll(groups.map { it.name })  // Añadimos los nombres de los grupos
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, groupNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerHarvestGroups.adapter = adapter
        // A new adapter puts the spinner back on the placeholder; the open group is selected
        // again, which reloads it (with its changed lots) into currentGroup and redraws it.
        currentGroup?.let { group ->
            binding.spinnerHarvestGroups.setSelection(groups.indexOfFirst { it.id == group.id } + 1)
        }
    }

    private fun displayParcelsInGroup(group: HarvestGroup) {
        // Views are cleared once the parcels are fetched, so when two redraws overlap the last
        // one to finish replaces the other's rows instead of adding to them.
        viewLifecycleOwner.lifecycleScope.launch {
            val parcels = parcelRepository.getParcelsByIds(group.parcelIds)
            binding.llParcelsContainer.removeAllViews()
            parcels.forEach { parcel ->
                val parcelView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_parcel_in_group, binding.llParcelsContainer, false
                )

                val tvParcelInfo = parcelView.findViewById<TextView>(R.id.tv_parcel_info)
                val btnRemoveParcel = parcelView.findViewById<Button>(R.id.btn_remove_parcel)

                // Formatear la información de la parcela
                val info = """
                    Nombre: ${parcel.name}
                    Tipo de Producto: ${parcel.productType}
                    Cantidad: ${parcel.quantity}
                    Hash: ${parcel.hash?.take(8) ?: "Sin hash"}
                """.trimIndent()

                tvParcelInfo.text = info

                // Configurar el botón de eliminación
                btnRemoveParcel.setOnClickListener {
                    removeParcelFromGroup(group, parcel)
                }

                binding.llParcelsContainer.addView(parcelView)
            }
        }
    }

    private fun removeParcelFromGroup(group: HarvestGroup, parcel: Parcel) {
        AlertDialog.Builder(requireContext())
            .setTitle("Eliminar cosecha")
            .setMessage("¿Estás seguro de que quieres eliminar esta cosecha del grupo?")
            .setPositiveButton("Sí") { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Removes every occurrence of the parcel id; the group is rebuilt from the
                    // captured snapshot rather than currentGroup, so edits made since it was drawn
                    // are not reflected.
                    val updatedParcelIds = group.parcelIds.filter { it != parcel.id }
                    val updatedGroup = group.copy(parcelIds = updatedParcelIds)
                    harvestGroupRepository.updateHarvestGroup(updatedGroup)
                    // The redraw uses the updated copy directly instead of rereading the group, so
                    // the list shows the new ids at once.
                    displayParcelsInGroup(updatedGroup)
                }
            }
            .setNegativeButton("No", null)
            .show()
    }

    private fun setupAddParcelButton() {
        binding.btnAddParcel.setOnClickListener {
            // With no group chosen (placeholder or nothing selected), a prompt is shown instead of
            // the add dialog.
            currentGroup?.let { group ->
                // The lots are read again on each tap, so the dialog also offers ones created
                // since the screen opened.
                viewLifecycleOwner.lifecycleScope.launch {
                    allParcels = parcelRepository.getAllParcels()
                    showAddParcelDialog(group)
                }
            } ?: run {
                AlertDialog.Builder(requireContext())
                    .setTitle("Seleccionar grupo")
                    .setMessage("Por favor, selecciona un grupo primero.")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
    }

    private fun showAddParcelDialog(group: HarvestGroup) {
        // allParcels has just been reloaded by the add button.
        val availableParcels = allParcels.filter { parcel ->
            !group.parcelIds.contains(parcel.id)
        }
        val parcelNames = availableParcels.map { it.name }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setTitle("Agregar cosecha")
            .setItems(parcelNames) { _, which ->
                val selectedParcel = availableParcels[which]
                addParcelToGroup(group, selectedParcel)
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun addParcelToGroup(group: HarvestGroup, parcel: Parcel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Appends the id; showAddParcelDialog offers only parcels not already in the group, so
            // no duplicate is added from that path.
            val updatedParcelIds = group.parcelIds + parcel.id
            val updatedGroup = group.copy(parcelIds = updatedParcelIds)
            harvestGroupRepository.updateHarvestGroup(updatedGroup)
            // currentGroup is refreshed when the groups flow re-emits and updateSpinner selects
            // the group again.
            displayParcelsInGroup(updatedGroup)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the view can be destroyed while the fragment lives on; holding the
        // binding would keep the old view tree.
        _binding = null
    }
}
