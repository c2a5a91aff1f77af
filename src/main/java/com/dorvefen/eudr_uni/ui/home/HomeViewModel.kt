/*
 * Holds one fixed placeholder string, exposed read-only as LiveData.
 */
package com.dorvefen.eudr_uni.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Aqui ponemos lo del proyecto"
    }
    val text: LiveData<String> = _text
}
