/*
 * Shows finished products in a spinner and opens the detail screen for the one picked. Each
 * database emission replaces both the products list and the spinner adapter, keeping the two
 * aligned. Spinner position n therefore maps to products[n - 1], behind a placeholder entry at
 * position 0.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.FinishedProduct
import com.dorvefen.eudr_uni.data.FinishedProductRepository
import com.dorvefen.eudr_uni.databinding.FragmentFinishedProductsBinding
import kotlinx.coroutines.launch

class FinishedProductsFragment : Fragment() {

    private var _binding: FragmentFinishedProductsBinding? = null
    private val binding get() = _binding!!
    /**
     * Latest list from the database, in the same order as the spinner entries after the
     * placeholder.
     */
    private var products: List<FinishedProduct> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFinishedProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns to the previous destination.
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }

        // Selecting the placeholder, including the selection each new adapter starts on, does
        // nothing.
        binding.spinnerFinishedProducts.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder, so products are shifted by one
                if (position > 0) {
                    // Picking entry 2 sends products[1], the product with the second-highest id.
                    val bundle = Bundle().apply { putParcelable("finishedProduct", products[position - 1]) }
                    findNavController().navigate(R.id.nav_finished_product_detail, bundle)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val repository = FinishedProductRepository(AppDatabase.getDatabase(requireContext()).finishedProductDao())
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps collecting while the view exists. Each emission is the whole table, highest id
            // first.
            repository.allFinishedProducts.collect { list ->
                products = list
                // Placeholder first, then one label per product in the form name - fechaCreacion
                // (syncStatus).
                val names = listOf("Selecciona un producto") +
                    list.map { "${it.productName} - ${it.fechaCreacion} (${it.syncStatus})" }
                // A new adapter per emission resets the selection to the placeholder.
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerFinishedProducts.adapter = adapter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views are not held past their lifetime. binding throws after this.
        _binding = null
    }
}
