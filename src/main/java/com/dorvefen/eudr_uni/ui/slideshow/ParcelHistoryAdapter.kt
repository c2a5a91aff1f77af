/*
 * Shows a list of parcels as RecyclerView rows and reports taps on a row back to the caller. Each
 * row shows the parcel's name, product type, quantity and date, plus rendimiento and humedad when
 * they are not null. A view holder looks up its TextViews once when it is created.
 * onBindViewHolder then fills those views for each position, and it can be called many times on
 * recycled holders. The list is fixed when the adapter is built, so showing new data means
 * building a new adapter.
 */
package com.dorvefen.eudr_uni.ui.slideshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.Parcel

class ParcelHistoryAdapter(
    private val parcels: List<Parcel>,
    private val onParcelClick: (Parcel) -> Unit
) : RecyclerView.Adapter<ParcelHistoryAdapter.ParcelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parcel_history, parent, false)
        return ParcelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        val parcel = parcels[position]
        holder.tvParcelName.text = parcel.name
        holder.tvProductType.text = "Tipo: ${parcel.productType}"
        holder.tvQuantity.text = "Cantidad: ${parcel.quantity}"
        // A null date shows the fallback text instead of the word null.
        holder.tvDate.text = "Fecha: ${parcel.date ?: "No especificada"}"

        // Mostrar rendimiento y humedad si están disponibles (no son null)
        parcel.rendimiento?.let {
            holder.tvRendimiento.text = "Rendimiento: ${it}%"
            holder.tvRendimiento.visibility = View.VISIBLE
        } ?: run {
            // Recycled holders can still be VISIBLE from an earlier parcel, so each branch sets
            // visibility; without GONE, a row with a null value would show stale text.
            holder.tvRendimiento.visibility = View.GONE
        }

        parcel.humedad?.let {
            holder.tvHumedad.text = "Humedad: ${it}%"
            holder.tvHumedad.visibility = View.VISIBLE
        } ?: run {
            holder.tvHumedad.visibility = View.GONE
        }

        // The listener is set again on each bind, so a recycled holder reports its current parcel
        // and not the one it showed before.
        holder.itemView.setOnClickListener {
            onParcelClick(parcel)
        }
    }

    override fun getItemCount(): Int = parcels.size

    /**
     * Looking the views up here means findViewById runs once per holder, not on each bind.
     */
    class ParcelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvParcelName: TextView = itemView.findViewById(R.id.tv_parcel_name)
        val tvProductType: TextView = itemView.findViewById(R.id.tv_product_type)
        val tvQuantity: TextView = itemView.findViewById(R.id.tv_quantity)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvRendimiento: TextView = itemView.findViewById(R.id.tv_rendimiento)
        val tvHumedad: TextView = itemView.findViewById(R.id.tv_humedad)
    }
}
