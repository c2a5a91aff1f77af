/*
 * Binds the finished-products list layout: a back button, a Spinner and two TextViews under a
 * ConstraintLayout root. inflate inflates R.layout.fragment_finished_products and passes the root
 * to bind. bind resolves the four ids in order and returns a binding only when every view is
 * present, otherwise it throws.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentFinishedProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * The binding sets no adapter or selection listener on this Spinner; any items must be supplied
   * by the caller.
   */
  @NonNull
  public final Spinner spinnerFinishedProducts;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvTitle;

  private FragmentFinishedProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Spinner spinnerFinishedProducts,
      @NonNull TextView tvInstruction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.spinnerFinishedProducts = spinnerFinishedProducts;
    this.tvInstruction = tvInstruction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false so it returns the root itself. A true
   * attachToParent requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentFinishedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_finished_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishedProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the failing id. For example, a layout lacking
    // spinner_finished_products passes the btn_back check and then fails with that id.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.spinner_finished_products;
      Spinner spinnerFinishedProducts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFinishedProducts == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all four views were found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentFinishedProductsBinding((ConstraintLayout) rootView, btnBack,
          spinnerFinishedProducts, tvInstruction, tvTitle);
    }
    // The numeric id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
