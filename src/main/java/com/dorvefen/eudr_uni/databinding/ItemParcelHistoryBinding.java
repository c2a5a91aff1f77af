/*
 * Binds one parcel-history row whose root is a CardView, exposing tvDate, tvHumedad, tvParcelName,
 * tvProductType, tvQuantity and tvRendimiento. inflate creates the row from item_parcel_history,
 * attaches it to a parent only on request, and hands it to bind. bind searches the six IDs in a
 * fixed order and builds the binding only when all of them resolve. Otherwise it throws a
 * NullPointerException naming the first missing one. The root passed to bind must itself be the
 * CardView.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code item_parcel_history.xml}.
 *
 * <p>Esta clase proporciona acceso a las vistas de cada elemento del historial
 * de parcelas mediante View Binding.
 *
 *
 * <p>Información mostrada:
 * <ul>
 *   <li>Fecha</li>
 *   <li>Nombre de la parcela</li>
 *   <li>Tipo de producto</li>
 *   <li>Cantidad</li>
 *   <li>Humedad</li>
 *   <li>Rendimiento</li>
 * </ul>
 *
 */
public final class ItemParcelHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each TextView field is assigned once in the constructor and is non-null, because bind refuses
   * to construct the object when any lookup returns null.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHumedad;

  @NonNull
  public final TextView tvParcelName;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRendimiento;

  private ItemParcelHistoryBinding(@NonNull CardView rootView, @NonNull TextView tvDate,
      @NonNull TextView tvHumedad, @NonNull TextView tvParcelName,
      @NonNull TextView tvProductType, @NonNull TextView tvQuantity,
      @NonNull TextView tvRendimiento) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvHumedad = tvHumedad;
    this.tvParcelName = tvParcelName;
    this.tvProductType = tvProductType;
    this.tvQuantity = tvQuantity;
    this.tvRendimiento = tvRendimiento;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParcelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParcelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params suited to that
    // parent without adding it; true adds it here via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_parcel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParcelHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_product_type, for instance, leaves id set to that ID after tv_date, tv_humedad
    // and tv_parcel_name were found, and the break skips tv_quantity and tv_rendimiento entirely.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_humedad;
      TextView tvHumedad = ViewBindings.findChildViewById(rootView, id);
      if (tvHumedad == null) {
        break missingId;
      }

      id = R.id.tv_parcel_name;
      TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelName == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_rendimiento;
      TextView tvRendimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvRendimiento == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view that is not a CardView,
      // such as a child of the row instead of its root.
      return new ItemParcelHistoryBinding((CardView) rootView, tvDate, tvHumedad, tvParcelName,
          tvProductType, tvQuantity, tvRendimiento);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
