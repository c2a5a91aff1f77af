/*
 * Hosts the map fragment along with buttons to undo, clear and confirm a parcel outline, and
 * shares one ParcelSelectionViewModel with the fragment. Each button changes the view model first
 * and then asks the fragment to redraw or clear. The point-count label follows the view model's
 * LiveData. Confirming with at least three points returns them to the caller as RESULT_OK and
 * closes the activity.
 */
package com.dorvefen.eudr_uni.ui.parcel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dorvefen.eudr_uni.R
import com.dorvefen.eudr_uni.databinding.ActivityParcelSelectionBinding

class ParcelSelectionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParcelSelectionBinding
    private val viewModel: ParcelSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParcelSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing map fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ParcelMapFragment())
                .commit()
        }

        // Fires on every setValue in the view model, including in-place edits, because each edit
        // reassigns the list.
        viewModel.selectedPoints.observe(this) { points ->
            binding.tvPointCount.text = "Puntos seleccionados: ${points.size}"
        }

        binding.btnUndo.setOnClickListener {
            viewModel.removeLastPoint()
            // The safe cast yields null when the container holds no map fragment. In that case
            // only the data changes.
            val mapFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_container) as? ParcelMapFragment
            mapFragment?.updateMapMarkers()
            Toast.makeText(this, "Último punto eliminado", Toast.LENGTH_SHORT).show()
        }

        binding.btnClear.setOnClickListener {
            viewModel.clearAllPoints()
            val mapFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_container) as? ParcelMapFragment
            mapFragment?.clearAllPoints()
            Toast.makeText(this, "Todos los puntos eliminados", Toast.LENGTH_SHORT).show()
        }

        binding.btnConfirm.setOnClickListener {
            val points = viewModel.getPoints()
            // Three is the fewest vertices that enclose an area, and it is the same threshold the
            // fragment uses to draw the polygon.
            if (points.size >= 3) {
                val resultIntent = Intent()
                // The points are copied into an ArrayList because this extra takes one, and LatLng
                // is Parcelable. The caller reads them under the key polygon_points.
                resultIntent.putParcelableArrayListExtra(
                    "polygon_points",
                    ArrayList(points)
                )
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                Toast.makeText(
                    this,
                    "Debes seleccionar al menos 3 puntos para formar un polígono",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
