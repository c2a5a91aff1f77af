/*
 * Lists parcels with a checkbox on each row, keeping the selected parcels in a set that outlives
 * row recycling. Each toggle is reported to onSelectionChanged. updateParcels swaps the list
 * without touching the selection, and clearSelection empties it.
 */
package com.dorvefen.eudr_uni.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.databinding.ItemParcelSelectionBinding

/**
 * ParcelSelectionAdapter - Adaptador para mostrar parcelas con checkboxes de selección.
 *
 * - Usa checkboxes para selección múltiple.
 */
class ParcelSelectionAdapter(
    private val onSelectionChanged: (Parcel, Boolean) -> Unit
) : RecyclerView.Adapter<ParcelSelectionAdapter.ParcelViewHolder>() {

    private var parcels = listOf<Parcel>()
    /**
     * Membership depends on Parcel's equals and hashCode; bind restores each checkbox from this
     * set.
     */
    private val selectedParcels = mutableSetOf<Parcel>()

    fun updateParcels(newParcels: List<Parcel>) {
        parcels = newParcels
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedParcels.clear()
        // Rebinding shows every box unchecked without calling onSelectionChanged, because bind
        // detaches the listener before setting the state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val binding = ItemParcelSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ParcelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        val parcel = parcels[position]
        holder.bind(parcel)
    }

    override fun getItemCount(): Int = parcels.size

    inner class ParcelViewHolder(private val binding: ItemParcelSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(parcel: Parcel) {
            binding.tvParcelName.text = parcel.name
            // For example, quantity 5, null analisis and precio 3.5 give "Tipo: X, Cantidad: 5,
            // Precio: 3.5".
            var details = "Tipo: ${parcel.productType}, Cantidad: ${parcel.quantity}"
            if (parcel.analisis != null) details += ", Análisis: ${parcel.analisis}"
            if (parcel.precio != null) details += ", Precio: ${parcel.precio}"
            binding.tvParcelDetails.text = details
            // Quitar el listener de la fila reciclada antes de fijar el estado
            binding.checkboxSelect.setOnCheckedChangeListener(null)
            // Without that detach, this assignment would fire the listener of the parcel this row
            // showed before and change that parcel's selection.
            binding.checkboxSelect.isChecked = selectedParcels.contains(parcel)
            binding.checkboxSelect.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedParcels.add(parcel) else selectedParcels.remove(parcel)
                // Reached only by user toggles, either on the box itself or through the row click
                // below.
                onSelectionChanged(parcel, isChecked)
            }
            // Permitir que el item completo también active el checkbox
            binding.root.setOnClickListener {
                // Flipping isChecked goes through the listener above, so a row tap updates the set
                // and the callback just as a box tap does.
                binding.checkboxSelect.isChecked = !binding.checkboxSelect.isChecked
            }
        }
    }
}
