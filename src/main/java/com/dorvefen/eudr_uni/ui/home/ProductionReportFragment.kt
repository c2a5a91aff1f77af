/*
 * Shows the merkle value, product and quantity received as arguments, read-only, and passes them
 * unchanged to the production form under the same three keys. Back returns to the previous screen.
 */
package com.dorvefen.eudr_uni.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.databinding.FragmentProductionReportBinding

class ProductionReportFragment : Fragment() {

    private var _binding: FragmentProductionReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, as _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductionReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments become empty strings, and those empty strings are forwarded, so the
        // form always gets non-null values.
        val merkle = arguments?.getString("merkle") ?: ""
        val product = arguments?.getString("product") ?: ""
        val cantidad = arguments?.getString("cantidad") ?: ""

        binding.tvNombreRegistro.text = merkle
        binding.tvProducto.text = product
        binding.tvCantidad.text = cantidad

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnNext.setOnClickListener {
            // These keys must match the ones ProductionFormFragment reads, or it will show and
            // save empty strings.
            val bundle = Bundle().apply {
                putString("merkle", merkle)
                putString("product", product)
                putString("cantidad", cantidad)
            }
            findNavController().navigate(R.id.nav_production_form, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to the destroyed view so that it is not kept alive.
        _binding = null
    }
}
