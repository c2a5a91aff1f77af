/*
 * Shows the parcel history screen and opens the detail destination when a parcel is tapped.
 * onCreateView hands the database to the ViewModel so it starts loading, installs an empty
 * adapter, then observes the parcel list. Each new list replaces the adapter with a fresh one. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.dorvefen.eudr_uni.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.databinding.FragmentSlideshowBinding

class SlideshowFragment : Fragment() {

    private var _binding: FragmentSlideshowBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: SlideshowViewModel
    private lateinit var adapter: ParcelHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(SlideshowViewModel::class.java)
        _binding = FragmentSlideshowBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val db = AppDatabase.getDatabase(requireContext())
        // Repeat calls return early, so recreating the view never starts a second collection.
        viewModel.initRepository(db)

        setupRecyclerView()

        // With viewLifecycleOwner, updates stop once the view is destroyed, so updateRecyclerView
        // never touches a null binding.
        viewModel.parcels.observe(viewLifecycleOwner) { parcels ->
            updateRecyclerView(parcels)
        }

        return root
    }

    private fun setupRecyclerView() {
        adapter = ParcelHistoryAdapter(emptyList()) { parcel ->
            navigateToParcelDetail(parcel) // Call the navigation function
        }
        binding.rvParcelHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvParcelHistory.adapter = adapter
    }

    private fun updateRecyclerView(parcels: List<Parcel>) {
        // A new adapter per emission makes the RecyclerView rebind every row from scratch.
        adapter = ParcelHistoryAdapter(parcels) { parcel ->
            navigateToParcelDetail(parcel) // Call the navigation function
        }
        binding.rvParcelHistory.adapter = adapter
    }

    private fun navigateToParcelDetail(parcel: Parcel) {
        val bundle = Bundle().apply {
            // The detail destination must read this same "parcel" key.
            putParcelable("parcel", parcel)
        }
        findNavController().navigate(R.id.nav_parcel_detail, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding on to a destroyed view hierarchy.
        _binding = null
    }
}
