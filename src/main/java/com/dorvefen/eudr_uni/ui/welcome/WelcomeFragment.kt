/*
 * Shows a welcome screen whose close button navigates to home, first storing a flag in the
 * "app_prefs" preferences to hide the screen for good when the checkbox is ticked. The view
 * binding is created in onCreateView, used by the click listener and cleared in onDestroyView, so
 * it is valid only between those two calls.
 */
package com.dorvefen.eudr_uni.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.databinding.FragmentWelcomeBinding

class WelcomeFragment : Fragment() {

    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseWelcome.setOnClickListener {
            // If checkbox is checked, save preference to not show again
            if (binding.checkboxDontShowAgain.isChecked) {
                val sharedPref = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                // apply() writes in the background, so navigation below does not wait for the flag
                // to be saved.
                sharedPref.edit().putBoolean("hide_welcome_permanently", true).apply()
            }
            
            // Navigate to Home
            findNavController().navigate(R.id.action_welcomeFragment_to_nav_home)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
