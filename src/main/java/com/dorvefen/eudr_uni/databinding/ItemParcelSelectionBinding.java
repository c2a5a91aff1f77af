/*
 * Provides fields for the item_parcel_selection row: a selection checkbox plus name and details
 * labels under a ConstraintLayout root. Callers can go through inflate, which builds the row and
 * forwards to bind, or call bind on an existing row. Either way, bind verifies the three child IDs
 * in order and constructs the binding only after all are found.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code item_parcel_selection.xml}.
 *
 * <p>Esta clase proporciona acceso a las vistas del elemento de selección
 * de parcelas mediante View Binding.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Checkbox de selección</li>
 *   <li>Nombre de la parcela</li>
 *   <li>Detalles adicionales</li>
 * </ul>
 *
 */
public final class ItemParcelSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers read or listen to the checkbox directly, and the reference cannot be
   * swapped after construction.
   */
  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView tvParcelDetails;

  @NonNull
  public final TextView tvParcelName;

  private ItemParcelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull TextView tvParcelDetails,
      @NonNull TextView tvParcelName) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.tvParcelDetails = tvParcelDetails;
    this.tvParcelName = tvParcelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParcelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParcelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; addView below attaches it when requested and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_parcel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParcelSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order checkbox_select, tv_parcel_details, tv_parcel_name; if
    // tv_parcel_details is missing, id holds it when the block is left and tv_parcel_name is never
    // looked up.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.tv_parcel_details;
      TextView tvParcelDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelDetails == null) {
        break missingId;
      }

      id = R.id.tv_parcel_name;
      TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemParcelSelectionBinding((ConstraintLayout) rootView, checkboxSelect,
          tvParcelDetails, tvParcelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
