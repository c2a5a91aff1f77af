/*
 * Holds the ordered list of tapped map points for the parcel outline, plus one optional selected
 * location, as LiveData shared by the activity and its map fragment.
 */
package com.dorvefen.eudr_uni.ui.parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

class ParcelSelectionViewModel : ViewModel() {

    private val _selectedPoints = MutableLiveData<MutableList<LatLng>>(mutableListOf())
    val selectedPoints: LiveData<MutableList<LatLng>> = _selectedPoints

    private val _selectedLocation = MutableLiveData<LatLng?>()
    val selectedLocation: LiveData<LatLng?> = _selectedLocation

    fun addPoint(point: LatLng) {
        val currentList = _selectedPoints.value ?: mutableListOf()
        // The list is edited in place and then set again, and that second step is what notifies
        // observers. setValue must be called on the main thread.
        currentList.add(point)
        _selectedPoints.value = currentList
    }

    fun removeLastPoint() {
        val currentList = _selectedPoints.value ?: mutableListOf()
        // Undo on an empty list does nothing and notifies no observer.
        if (currentList.isNotEmpty()) {
            currentList.removeAt(currentList.size - 1)
            _selectedPoints.value = currentList
        }
    }

    fun clearAllPoints() {
        _selectedPoints.value = mutableListOf()
    }

    /**
     * Returns the very list held by the LiveData, typed as read-only, so later edits made through
     * this class show up in it.
     */
    fun getPoints(): List<LatLng> {
        return _selectedPoints.value ?: listOf()
    }

    fun getPointCount(): Int {
        return _selectedPoints.value?.size ?: 0
    }

    fun hasMinimumPoints(): Boolean {
        return getPointCount() >= 3
    }

    fun setSelectedLocation(location: LatLng) {
        _selectedLocation.value = location
    }

    fun clearSelectedLocation() {
        _selectedLocation.value = null
    }
}
