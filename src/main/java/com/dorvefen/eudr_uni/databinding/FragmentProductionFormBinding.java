/*
 * Gives typed access to the views of the fragment_production_form layout, whose root is a
 * ScrollView. inflate builds the view tree and passes its root to bind. bind looks up twenty-three
 * required child views by id in a fixed order and passes them to the private constructor. If any
 * child is missing, bind stops at the first gap and throws an exception that names it. A binding
 * that is returned therefore has every field set, and getRoot() returns the same root that bind
 * was given.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvefen.eudr_uni.R;

/**
 * Every public view field is final and marked non-null. The constructor is private, so bind is the
 * only way to create an instance, and bind calls the constructor only after every lookup has
 * succeeded.
 */
public final class FragmentProductionFormBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout. It is private and reachable only through getRoot, which
   * returns it typed as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFinalize;

  /**
   * The seven TextInputEditText fields and the seven TextInputLayout fields below use the same
   * suffixes, but bind looks up each one by its own id. Removing either member of a pair from the
   * layout makes bind fail.
   */
  @NonNull
  public final TextInputEditText etCafeBola;

  @NonNull
  public final TextInputEditText etCafeCascara;

  @NonNull
  public final TextInputEditText etCafeDescarte;

  @NonNull
  public final TextInputEditText etCafeEscojo;

  @NonNull
  public final TextInputEditText etCafeExportable;

  @NonNull
  public final TextInputEditText etProduct;

  @NonNull
  public final TextInputEditText etTaraMerma;

  @NonNull
  public final TextInputLayout tilCafeBola;

  @NonNull
  public final TextInputLayout tilCafeCascara;

  @NonNull
  public final TextInputLayout tilCafeDescarte;

  @NonNull
  public final TextInputLayout tilCafeEscojo;

  @NonNull
  public final TextInputLayout tilCafeExportable;

  @NonNull
  public final TextInputLayout tilProduct;

  @NonNull
  public final TextInputLayout tilTaraMerma;

  /**
   * bind handles the TextView fields the same way as the inputs. It does not treat labels
   * differently from values, so each of these views must exist in the layout.
   */
  @NonNull
  public final TextView tvCantidadLabel;

  @NonNull
  public final TextView tvCantidadValue;

  @NonNull
  public final TextView tvFormSectionTitle;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final TextView tvMerkleLabel;

  @NonNull
  public final TextView tvMerkleValue;

  @NonNull
  public final TextView tvScannedDataTitle;

  /**
   * Copies each argument into its field without checking it. The non-null guarantee comes entirely
   * from bind, which tests every argument before it makes this call.
   */
  private FragmentProductionFormBinding(@NonNull ScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnFinalize, @NonNull TextInputEditText etCafeBola,
      @NonNull TextInputEditText etCafeCascara, @NonNull TextInputEditText etCafeDescarte,
      @NonNull TextInputEditText etCafeEscojo, @NonNull TextInputEditText etCafeExportable,
      @NonNull TextInputEditText etProduct, @NonNull TextInputEditText etTaraMerma,
      @NonNull TextInputLayout tilCafeBola, @NonNull TextInputLayout tilCafeCascara,
      @NonNull TextInputLayout tilCafeDescarte, @NonNull TextInputLayout tilCafeEscojo,
      @NonNull TextInputLayout tilCafeExportable, @NonNull TextInputLayout tilProduct,
      @NonNull TextInputLayout tilTaraMerma, @NonNull TextView tvCantidadLabel,
      @NonNull TextView tvCantidadValue, @NonNull TextView tvFormSectionTitle,
      @NonNull TextView tvFormTitle, @NonNull TextView tvMerkleLabel,
      @NonNull TextView tvMerkleValue, @NonNull TextView tvScannedDataTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinalize = btnFinalize;
    this.etCafeBola = etCafeBola;
    this.etCafeCascara = etCafeCascara;
    this.etCafeDescarte = etCafeDescarte;
    this.etCafeEscojo = etCafeEscojo;
    this.etCafeExportable = etCafeExportable;
    this.etProduct = etProduct;
    this.etTaraMerma = etTaraMerma;
    this.tilCafeBola = tilCafeBola;
    this.tilCafeCascara = tilCafeCascara;
    this.tilCafeDescarte = tilCafeDescarte;
    this.tilCafeEscojo = tilCafeEscojo;
    this.tilCafeExportable = tilCafeExportable;
    this.tilProduct = tilProduct;
    this.tilTaraMerma = tilTaraMerma;
    this.tvCantidadLabel = tvCantidadLabel;
    this.tvCantidadValue = tvCantidadValue;
    this.tvFormSectionTitle = tvFormSectionTitle;
    this.tvFormTitle = tvFormTitle;
    this.tvMerkleLabel = tvMerkleLabel;
    this.tvMerkleValue = tvMerkleValue;
    this.tvScannedDataTitle = tvScannedDataTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the inflated tree. Every bound field was found beneath this view.
    return rootView;
  }

  @NonNull
  public static FragmentProductionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root has no parent and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when a parent is given. The parent is
    // still used to build layout parameters, and LayoutInflater then returns the layout's own root
    // instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_production_form, parent, false);
    // Attaches the view by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any view is missing, so inflate either returns a complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static FragmentProductionFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block sends every failed lookup to the same error path with a single break. The
    // code after the block runs only when a lookup has returned null.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.btn_back;
      // findChildViewById searches only beneath rootView, so a view with this id outside that
      // subtree is not found.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_finalize;
      Button btnFinalize = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalize == null) {
        break missingId;
      }

      id = R.id.et_cafe_bola;
      TextInputEditText etCafeBola = ViewBindings.findChildViewById(rootView, id);
      if (etCafeBola == null) {
        break missingId;
      }

      id = R.id.et_cafe_cascara;
      TextInputEditText etCafeCascara = ViewBindings.findChildViewById(rootView, id);
      if (etCafeCascara == null) {
        break missingId;
      }

      id = R.id.et_cafe_descarte;
      TextInputEditText etCafeDescarte = ViewBindings.findChildViewById(rootView, id);
      if (etCafeDescarte == null) {
        break missingId;
      }

      id = R.id.et_cafe_escojo;
      TextInputEditText etCafeEscojo = ViewBindings.findChildViewById(rootView, id);
      if (etCafeEscojo == null) {
        break missingId;
      }

      id = R.id.et_cafe_exportable;
      TextInputEditText etCafeExportable = ViewBindings.findChildViewById(rootView, id);
      if (etCafeExportable == null) {
        break missingId;
      }

      id = R.id.et_product;
      TextInputEditText etProduct = ViewBindings.findChildViewById(rootView, id);
      if (etProduct == null) {
        break missingId;
      }

      id = R.id.et_tara_merma;
      TextInputEditText etTaraMerma = ViewBindings.findChildViewById(rootView, id);
      if (etTaraMerma == null) {
        break missingId;
      }

      id = R.id.til_cafe_bola;
      TextInputLayout tilCafeBola = ViewBindings.findChildViewById(rootView, id);
      if (tilCafeBola == null) {
        break missingId;
      }

      id = R.id.til_cafe_cascara;
      TextInputLayout tilCafeCascara = ViewBindings.findChildViewById(rootView, id);
      if (tilCafeCascara == null) {
        break missingId;
      }

      id = R.id.til_cafe_descarte;
      TextInputLayout tilCafeDescarte = ViewBindings.findChildViewById(rootView, id);
      if (tilCafeDescarte == null) {
        break missingId;
      }

      id = R.id.til_cafe_escojo;
      TextInputLayout tilCafeEscojo = ViewBindings.findChildViewById(rootView, id);
      if (tilCafeEscojo == null) {
        break missingId;
      }

      id = R.id.til_cafe_exportable;
      TextInputLayout tilCafeExportable = ViewBindings.findChildViewById(rootView, id);
      if (tilCafeExportable == null) {
        break missingId;
      }

      id = R.id.til_product;
      TextInputLayout tilProduct = ViewBindings.findChildViewById(rootView, id);
      if (tilProduct == null) {
        break missingId;
      }

      id = R.id.til_tara_merma;
      TextInputLayout tilTaraMerma = ViewBindings.findChildViewById(rootView, id);
      if (tilTaraMerma == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_label;
      TextView tvCantidadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadLabel == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_value;
      TextView tvCantidadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadValue == null) {
        break missingId;
      }

      id = R.id.tv_form_section_title;
      TextView tvFormSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_form_title;
      TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTitle == null) {
        break missingId;
      }

      id = R.id.tv_merkle_label;
      TextView tvMerkleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMerkleLabel == null) {
        break missingId;
      }

      id = R.id.tv_merkle_value;
      TextView tvMerkleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMerkleValue == null) {
        break missingId;
      }

      id = R.id.tv_scanned_data_title;
      TextView tvScannedDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedDataTitle == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups have succeeded. The cast requires rootView to be a
      // ScrollView; if the root has another type, this line throws a ClassCastException even
      // though every child was found.
      return new FragmentProductionFormBinding((ScrollView) rootView, btnBack, btnFinalize,
          etCafeBola, etCafeCascara, etCafeDescarte, etCafeEscojo, etCafeExportable, etProduct,
          etTaraMerma, tilCafeBola, tilCafeCascara, tilCafeDescarte, tilCafeEscojo, tilCafeExportable,
          tilProduct, tilTaraMerma, tvCantidadLabel, tvCantidadValue, tvFormSectionTitle, tvFormTitle,
          tvMerkleLabel, tvMerkleValue, tvScannedDataTitle);
    }
    // For example, if btn_back is found but btn_finalize is not, id still holds R.id.btn_finalize.
    // getResourceName then returns its full name in the form package:id/btn_finalize.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view. Once one view is absent, views later in the lookup
    // order are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
