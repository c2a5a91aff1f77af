/*
 * Wraps item_parcel_in_group, a LinearLayout row holding a parcel info label and a remove button.
 * bind checks btn_remove_parcel and then tv_parcel_info. It returns a binding only if both exist;
 * otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code item_parcel_in_group.xml}.
 *
 * <p>Esta clase facilita el acceso a las vistas del elemento que muestra
 * una parcela dentro de un grupo mediante View Binding.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Información de la parcela</li>
 *   <li>Botón para remover</li>
 * </ul>
 *
 */
public final class ItemParcelInGroupBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; getRoot returns it unchanged for adding the row to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveParcel;

  @NonNull
  public final TextView tvParcelInfo;

  private ItemParcelInGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveParcel, @NonNull TextView tvParcelInfo) {
    this.rootView = rootView;
    this.btnRemoveParcel = btnRemoveParcel;
    this.tvParcelInfo = tvParcelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParcelInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParcelInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the row with addView after inflation, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.item_parcel_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParcelInGroupBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking btn_remove_parcel breaks out on the first check, so the exception
    // names that ID even if tv_parcel_info is also missing.
    missingId: {
      id = R.id.btn_remove_parcel;
      Button btnRemoveParcel = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveParcel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_info;
      TextView tvParcelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemParcelInGroupBinding((LinearLayout) rootView, btnRemoveParcel, tvParcelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
