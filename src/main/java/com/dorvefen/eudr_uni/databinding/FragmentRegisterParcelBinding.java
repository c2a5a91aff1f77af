/*
 * Gives typed access to the views of the fragment_register_parcel layout, whose root is a
 * ScrollView. inflate builds the tree and passes its root to bind. bind looks up fourteen required
 * children by id in a fixed order and passes them to the private constructor. If any child is
 * missing, bind throws an exception naming it, so a returned binding always has every field set.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvefen.eudr_uni.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final and set
 * once there.
 */
public final class FragmentRegisterParcelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectLocation;

  @NonNull
  public final TextInputEditText etAnalisis;

  @NonNull
  public final TextInputEditText etHumedad;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPrecio;

  /**
   * This is the only input field here that is not a TextInputEditText. The view with id
   * et_product_type must really be a MaterialAutoCompleteTextView, because the typed lookup in
   * bind fails with a ClassCastException otherwise.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etProductType;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final TextInputEditText etRendimiento;

  /**
   * There are only four TextInputLayout fields, so etName, etQuantity and etProductType have no
   * layout field in this binding.
   */
  @NonNull
  public final TextInputLayout tilAnalisis;

  @NonNull
  public final TextInputLayout tilHumedad;

  @NonNull
  public final TextInputLayout tilPrecio;

  @NonNull
  public final TextInputLayout tilRendimiento;

  @NonNull
  public final TextView title;

  /**
   * Assigns the fields without checking them. bind has already tested each argument for null.
   */
  private FragmentRegisterParcelBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull Button btnSelectLocation, @NonNull TextInputEditText etAnalisis,
      @NonNull TextInputEditText etHumedad, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPrecio, @NonNull MaterialAutoCompleteTextView etProductType,
      @NonNull TextInputEditText etQuantity, @NonNull TextInputEditText etRendimiento,
      @NonNull TextInputLayout tilAnalisis, @NonNull TextInputLayout tilHumedad,
      @NonNull TextInputLayout tilPrecio, @NonNull TextInputLayout tilRendimiento,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelectLocation = btnSelectLocation;
    this.etAnalisis = etAnalisis;
    this.etHumedad = etHumedad;
    this.etName = etName;
    this.etPrecio = etPrecio;
    this.etProductType = etProductType;
    this.etQuantity = etQuantity;
    this.etRendimiento = etRendimiento;
    this.tilAnalisis = tilAnalisis;
    this.tilHumedad = tilHumedad;
    this.tilPrecio = tilPrecio;
    this.tilRendimiento = tilRendimiento;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that inflate returns the layout root itself, while any given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_register_parcel, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterParcelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was not
    // found. The code after the block runs only on such a break.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_location;
      Button btnSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLocation == null) {
        break missingId;
      }

      id = R.id.et_analisis;
      TextInputEditText etAnalisis = ViewBindings.findChildViewById(rootView, id);
      if (etAnalisis == null) {
        break missingId;
      }

      id = R.id.et_humedad;
      TextInputEditText etHumedad = ViewBindings.findChildViewById(rootView, id);
      if (etHumedad == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_precio;
      TextInputEditText etPrecio = ViewBindings.findChildViewById(rootView, id);
      if (etPrecio == null) {
        break missingId;
      }

      // The result is assigned to a MaterialAutoCompleteTextView, so a view of another type with
      // this id makes this line throw instead of breaking out of the block.
      id = R.id.et_product_type;
      MaterialAutoCompleteTextView etProductType = ViewBindings.findChildViewById(rootView, id);
      if (etProductType == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.et_rendimiento;
      TextInputEditText etRendimiento = ViewBindings.findChildViewById(rootView, id);
      if (etRendimiento == null) {
        break missingId;
      }

      id = R.id.til_analisis;
      TextInputLayout tilAnalisis = ViewBindings.findChildViewById(rootView, id);
      if (tilAnalisis == null) {
        break missingId;
      }

      id = R.id.til_humedad;
      TextInputLayout tilHumedad = ViewBindings.findChildViewById(rootView, id);
      if (tilHumedad == null) {
        break missingId;
      }

      id = R.id.til_precio;
      TextInputLayout tilPrecio = ViewBindings.findChildViewById(rootView, id);
      if (tilPrecio == null) {
        break missingId;
      }

      id = R.id.til_rendimiento;
      TextInputLayout tilRendimiento = ViewBindings.findChildViewById(rootView, id);
      if (tilRendimiento == null) {
        break missingId;
      }

      // This lookup uses the plain id title, and the search covers only the subtree under
      // rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups have succeeded. If the root is not a ScrollView, the
      // cast throws a ClassCastException.
      return new FragmentRegisterParcelBinding((ScrollView) rootView, btnSave, btnSelectLocation,
          etAnalisis, etHumedad, etName, etPrecio, etProductType, etQuantity, etRendimiento,
          tilAnalisis, tilHumedad, tilPrecio, tilRendimiento, title);
    }
    // For example, if et_humedad is missing, id holds R.id.et_humedad and the exception message
    // ends with package:id/et_humedad. Views after it in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
