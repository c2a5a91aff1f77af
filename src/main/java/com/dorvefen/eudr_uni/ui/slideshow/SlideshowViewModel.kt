/*
 * Holds the history screen's parcel list as LiveData. The first call to initRepository creates the
 * repository and starts a coroutine that copies each list emitted by allParcels into _parcels
 * until the ViewModel is cleared.
 */
package com.dorvefen.eudr_uni.ui.slideshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.Parcel
import com.dorvefen.eudr_uni.data.ParcelRepository

import kotlinx.coroutines.launch

class SlideshowViewModel : ViewModel() {

    private lateinit var parcelRepository: ParcelRepository

    private val _parcels = MutableLiveData<List<Parcel>>()
    val parcels: LiveData<List<Parcel>> = _parcels

    fun initRepository(database: AppDatabase) {
        // Called again for each new view; the collector started the first time keeps running.
        if (::parcelRepository.isInitialized) return
        parcelRepository = ParcelRepository(database.parcelDao())
        loadAllParcels()
    }

    private fun loadAllParcels() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value here is allowed.
            parcelRepository.allParcels.collect { parcelsList ->
                _parcels.value = parcelsList
            }
        }
    }
}
