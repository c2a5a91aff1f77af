/*
 * View binding for the fragment_finalizar_embarques layout. bind looks up the confirm button,
 * etPartidaArancelaria, the parcels container and the harvest-group spinner under a
 * ConstraintLayout root. inflate feeds bind a freshly inflated layout. Each failed lookup breaks
 * out of the labelled missingId block and falls through to a NullPointerException naming that
 * view's id.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code fragment_finalizar_embarques.xml}.
 */
public final class FragmentFinalizarEmbarquesBinding implements ViewBinding {
  /**
   * Every field is non-null because bind either fills them all or throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPartidaArancelaria;

  @NonNull
  public final LinearLayout llParcelsContainer;

  @NonNull
  public final Spinner spinnerHarvestGroups;

  /**
   * Private, so only bind constructs it, after every lookup succeeded.
   */
  private FragmentFinalizarEmbarquesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etPartidaArancelaria,
      @NonNull LinearLayout llParcelsContainer, @NonNull Spinner spinnerHarvestGroups) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPartidaArancelaria = etPartidaArancelaria;
    this.llParcelsContainer = llParcelsContainer;
    this.spinnerHarvestGroups = spinnerHarvestGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalizarEmbarquesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentFinalizarEmbarquesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_finalizar_embarques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalizarEmbarquesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The generic lookup infers the target type, so no cast is written. A view of another type
      // at this id still fails with ClassCastException.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        // Leaves the labelled block and skips all later lookups.
        break missingId;
      }

      id = R.id.et_partida_arancelaria;
      EditText etPartidaArancelaria = ViewBindings.findChildViewById(rootView, id);
      if (etPartidaArancelaria == null) {
        break missingId;
      }

      id = R.id.ll_parcels_container;
      LinearLayout llParcelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llParcelsContainer == null) {
        break missingId;
      }

      id = R.id.spinner_harvest_groups;
      Spinner spinnerHarvestGroups = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHarvestGroups == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentFinalizarEmbarquesBinding((ConstraintLayout) rootView, btnConfirm,
          etPartidaArancelaria, llParcelsContainer, spinnerHarvestGroups);
    }
    // If only the spinner is absent, for example, id is spinner_harvest_groups here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
