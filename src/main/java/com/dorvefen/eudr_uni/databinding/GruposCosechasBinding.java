/*
 * Gives typed access to the grupos_cosechas layout: an add-parcel button, a parcels container, a
 * scroll view, a harvest-group spinner and a title. inflate builds the view tree and defers to
 * bind, which resolves the five children by ID one after another. bind constructs the binding only
 * once all five are present, so any instance returned holds non-null references. A missing child
 * ends binding with a NullPointerException carrying that child's resource name instead of
 * returning a partly filled object.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code grupos_cosechas.xml}.
 *
 * <p>Esta clase facilita el acceso a las vistas del layout de grupos
 * de cosecha mediante View Binding.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Título del layout</li>
 *   <li>Spinner de grupos de cosecha</li>
 *   <li>Contenedor de parcelas</li>
 *   <li>Botón para agregar parcelas</li>
 * </ul>
 *
 */
public final class GruposCosechasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddParcel;

  /**
   * Resolved from the root by its own ID, so it is reachable without going through
   * scrollViewParcels.
   */
  @NonNull
  public final LinearLayout llParcelsContainer;

  @NonNull
  public final ScrollView scrollViewParcels;

  @NonNull
  public final Spinner spinnerHarvestGroups;

  @NonNull
  public final TextView tvTitle;

  private GruposCosechasBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddParcel,
      @NonNull LinearLayout llParcelsContainer, @NonNull ScrollView scrollViewParcels,
      @NonNull Spinner spinnerHarvestGroups, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddParcel = btnAddParcel;
    this.llParcelsContainer = llParcelsContainer;
    this.scrollViewParcels = scrollViewParcels;
    this.spinnerHarvestGroups = spinnerHarvestGroups;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GruposCosechasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GruposCosechasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root gets layout params from parent without being
    // added; the explicit addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.grupos_cosechas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GruposCosechasBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_add_parcel, ll_parcels_container, scroll_view_parcels,
    // spinner_harvest_groups, tv_title; with two views absent, only the earlier one in this order
    // is reported.
    missingId: {
      id = R.id.btn_add_parcel;
      Button btnAddParcel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParcel == null) {
        break missingId;
      }

      id = R.id.ll_parcels_container;
      LinearLayout llParcelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llParcelsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view_parcels;
      ScrollView scrollViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewParcels == null) {
        break missingId;
      }

      id = R.id.spinner_harvest_groups;
      Spinner spinnerHarvestGroups = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHarvestGroups == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GruposCosechasBinding((ConstraintLayout) rootView, btnAddParcel,
          llParcelsContainer, scrollViewParcels, spinnerHarvestGroups, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
