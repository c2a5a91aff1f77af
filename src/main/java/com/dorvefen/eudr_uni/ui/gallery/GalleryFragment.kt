/*
 * Profile screen. Once the view exists, it loads the user row for MainActivity's email and writes
 * email, phone, account type and parcel location into the layout. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.dorvefen.eudr_uni.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorvefen.eudr_uni.MainActivity
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.databinding.FragmentGalleryBinding
import kotlinx.coroutines.launch

/**
 * Profile of the logged-in user (the email MainActivity was started with).
 */
class GalleryFragment : Fragment() {

    private var _binding: FragmentGalleryBinding? = null
    /**
     * Throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is loaded if the host is not MainActivity or no email was set.
        val email = (activity as? MainActivity)?.userEmail ?: return
        val repository = UserRepository(AppDatabase.getDatabase(requireContext()).userDao())
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // An unknown email leaves the fields as the layout defined them.
            val user = repository.getUserByEmail(email) ?: return@launch
            binding.emailValue.text = user.email
            binding.phoneValue.text = user.phone
            binding.accountTypeValue.text = user.accountType
            // Coordinates are shown only if both exist, e.g. name Norte with center 4.6, -74.1
            // gives Norte (4.6, -74.1). Otherwise only the name is shown, or No especificada when
            // the name is null too.
            binding.parcelLocationValue.text = if (user.centroLatitude != null && user.centroLongitude != null) {
                "${user.parcelName ?: ""} (${user.centroLatitude}, ${user.centroLongitude})"
            } else {
                user.parcelName ?: "No especificada"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        _binding = null
    }
}
