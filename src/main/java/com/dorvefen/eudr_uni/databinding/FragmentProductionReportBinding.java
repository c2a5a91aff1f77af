/*
 * Gives typed access to the views of the fragment_production_report layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind fetches nine
 * required children by id in a fixed order and passes them to the private constructor, or throws
 * an exception naming the first one it cannot find. A returned instance therefore has every field
 * set.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentProductionReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvCantidadLabel;

  @NonNull
  public final TextView tvNombreRegistro;

  @NonNull
  public final TextView tvNombreRegistroLabel;

  @NonNull
  public final TextView tvProducto;

  @NonNull
  public final TextView tvProductoLabel;

  @NonNull
  public final TextView tvReportTitle;

  /**
   * Stores the arguments without checking them. Only bind calls this constructor, and it does so
   * after it has rejected any null view.
   */
  private FragmentProductionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull TextView tvCantidad,
      @NonNull TextView tvCantidadLabel, @NonNull TextView tvNombreRegistro,
      @NonNull TextView tvNombreRegistroLabel, @NonNull TextView tvProducto,
      @NonNull TextView tvProductoLabel, @NonNull TextView tvReportTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.tvCantidad = tvCantidad;
    this.tvCantidadLabel = tvCantidadLabel;
    this.tvNombreRegistro = tvNombreRegistro;
    this.tvNombreRegistroLabel = tvNombreRegistroLabel;
    this.tvProducto = tvProducto;
    this.tvProductoLabel = tvProductoLabel;
    this.tvReportTitle = tvReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent. When a parent is given, it is still used to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_production_report, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductionReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // After a break out of this block, id holds the id of the first view that was not found. The
    // code after the block runs only in that case.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // tvCantidad and tvCantidadLabel, like the other value and label pairs, have separate ids,
      // and both must be present.
      id = R.id.tv_cantidad;
      TextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_label;
      TextView tvCantidadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadLabel == null) {
        break missingId;
      }

      id = R.id.tv_nombre_registro;
      TextView tvNombreRegistro = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreRegistro == null) {
        break missingId;
      }

      id = R.id.tv_nombre_registro_label;
      TextView tvNombreRegistroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreRegistroLabel == null) {
        break missingId;
      }

      id = R.id.tv_producto;
      TextView tvProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvProducto == null) {
        break missingId;
      }

      id = R.id.tv_producto_label;
      TextView tvProductoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductoLabel == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      // Runs only after all nine lookups have succeeded. If the root is not a ConstraintLayout,
      // the cast throws a ClassCastException instead of the missing-view error.
      return new FragmentProductionReportBinding((ConstraintLayout) rootView, btnBack, btnNext,
          tvCantidad, tvCantidadLabel, tvNombreRegistro, tvNombreRegistroLabel, tvProducto,
          tvProductoLabel, tvReportTitle);
    }
    // For example, if btn_next is absent, id is R.id.btn_next and the message ends with its
    // resource name in the form package:id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
