/*
 * Wraps the nuevoinicio layout, exposing only its ConstraintLayout root because bind looks up no
 * child views.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code nuevoinicio.xml}.
 *
 * <p>Layout sin vistas con ID; solo expone la vista raíz.
 *
 */
public final class NuevoinicioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NuevoinicioBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NuevoinicioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NuevoinicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.nuevoinicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NuevoinicioBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and it reports rootView as
    // the failing argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new NuevoinicioBinding((ConstraintLayout) rootView);
  }
}
