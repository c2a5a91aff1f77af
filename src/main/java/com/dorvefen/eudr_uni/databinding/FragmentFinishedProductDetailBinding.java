/*
 * Holds typed, non-null references to the 35 named child views of the finished-product detail
 * layout, rooted at a ScrollView. An instance comes from inflate, which inflates
 * R.layout.fragment_finished_product_detail and passes the root to bind, or from calling bind on a
 * root that is already inflated. bind looks up every child id in a fixed order and either returns
 * a fully populated binding or throws, so no instance ever holds a null view. All fields are final
 * and set once in the private constructor, so the set of views is fixed after binding.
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

import com.dorvefen.eudr_uni.R;

public final class FragmentFinishedProductDetailBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it receives to ScrollView, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * These three buttons are exposed for callers to wire up; this class registers no listeners on
   * them.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDeclaration;

  @NonNull
  public final Button btnSyncNow;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Label and value TextViews come in pairs for each quantity, date, hash, Merkle and sync entry;
   * this class only holds them and sets no text.
   */
  @NonNull
  public final TextView tvCafeBolaLabel;

  @NonNull
  public final TextView tvCafeBolaValue;

  @NonNull
  public final TextView tvCafeCascaraLabel;

  @NonNull
  public final TextView tvCafeCascaraValue;

  @NonNull
  public final TextView tvCafeDescarteLabel;

  @NonNull
  public final TextView tvCafeDescarteValue;

  @NonNull
  public final TextView tvCafeEscojoLabel;

  @NonNull
  public final TextView tvCafeEscojoValue;

  @NonNull
  public final TextView tvCafeExportableLabel;

  @NonNull
  public final TextView tvCafeExportableValue;

  @NonNull
  public final TextView tvCantidadTotalLabel;

  @NonNull
  public final TextView tvCantidadTotalValue;

  @NonNull
  public final TextView tvDeclarationMessage;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFechaCreacionLabel;

  @NonNull
  public final TextView tvFechaCreacionValue;

  @NonNull
  public final TextView tvFechaFinalizacionLabel;

  @NonNull
  public final TextView tvFechaFinalizacionValue;

  @NonNull
  public final TextView tvHashTitle;

  @NonNull
  public final TextView tvHashValue;

  @NonNull
  public final TextView tvMerkleLabel;

  @NonNull
  public final TextView tvMerkleValue;

  @NonNull
  public final TextView tvProductLabel;

  @NonNull
  public final TextView tvProductValue;

  @NonNull
  public final TextView tvQuantitiesTitle;

  @NonNull
  public final TextView tvSyncStatusLabel;

  @NonNull
  public final TextView tvSyncStatusValue;

  @NonNull
  public final TextView tvTaraMermaLabel;

  @NonNull
  public final TextView tvTaraMermaValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every lookup has returned non-null.
   */
  private FragmentFinishedProductDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnBack,
      @NonNull Button btnDeclaration, @NonNull Button btnSyncNow, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView tvCafeBolaLabel, @NonNull TextView tvCafeBolaValue,
      @NonNull TextView tvCafeCascaraLabel, @NonNull TextView tvCafeCascaraValue,
      @NonNull TextView tvCafeDescarteLabel, @NonNull TextView tvCafeDescarteValue,
      @NonNull TextView tvCafeEscojoLabel, @NonNull TextView tvCafeEscojoValue,
      @NonNull TextView tvCafeExportableLabel, @NonNull TextView tvCafeExportableValue,
      @NonNull TextView tvCantidadTotalLabel, @NonNull TextView tvCantidadTotalValue,
      @NonNull TextView tvDeclarationMessage, @NonNull TextView tvError,
      @NonNull TextView tvFechaCreacionLabel, @NonNull TextView tvFechaCreacionValue,
      @NonNull TextView tvFechaFinalizacionLabel, @NonNull TextView tvFechaFinalizacionValue,
      @NonNull TextView tvHashTitle, @NonNull TextView tvHashValue, @NonNull TextView tvMerkleLabel,
      @NonNull TextView tvMerkleValue, @NonNull TextView tvProductLabel,
      @NonNull TextView tvProductValue, @NonNull TextView tvQuantitiesTitle,
      @NonNull TextView tvSyncStatusLabel, @NonNull TextView tvSyncStatusValue,
      @NonNull TextView tvTaraMermaLabel, @NonNull TextView tvTaraMermaValue,
      @NonNull TextView tvTitle) {
    // Each reference is stored exactly as received, so the fields point at the live views inside
    // the inflated hierarchy.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeclaration = btnDeclaration;
    this.btnSyncNow = btnSyncNow;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvCafeBolaLabel = tvCafeBolaLabel;
    this.tvCafeBolaValue = tvCafeBolaValue;
    this.tvCafeCascaraLabel = tvCafeCascaraLabel;
    this.tvCafeCascaraValue = tvCafeCascaraValue;
    this.tvCafeDescarteLabel = tvCafeDescarteLabel;
    this.tvCafeDescarteValue = tvCafeDescarteValue;
    this.tvCafeEscojoLabel = tvCafeEscojoLabel;
    this.tvCafeEscojoValue = tvCafeEscojoValue;
    this.tvCafeExportableLabel = tvCafeExportableLabel;
    this.tvCafeExportableValue = tvCafeExportableValue;
    this.tvCantidadTotalLabel = tvCantidadTotalLabel;
    this.tvCantidadTotalValue = tvCantidadTotalValue;
    this.tvDeclarationMessage = tvDeclarationMessage;
    this.tvError = tvError;
    this.tvFechaCreacionLabel = tvFechaCreacionLabel;
    this.tvFechaCreacionValue = tvFechaCreacionValue;
    this.tvFechaFinalizacionLabel = tvFechaFinalizacionLabel;
    this.tvFechaFinalizacionValue = tvFechaFinalizacionValue;
    this.tvHashTitle = tvHashTitle;
    this.tvHashValue = tvHashValue;
    this.tvMerkleLabel = tvMerkleLabel;
    this.tvMerkleValue = tvMerkleValue;
    this.tvProductLabel = tvProductLabel;
    this.tvProductValue = tvProductValue;
    this.tvQuantitiesTitle = tvQuantitiesTitle;
    this.tvSyncStatusLabel = tvSyncStatusLabel;
    this.tvSyncStatusValue = tvSyncStatusValue;
    this.tvTaraMermaLabel = tvTaraMermaLabel;
    this.tvTaraMermaValue = tvTaraMermaValue;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to ScrollView, which still satisfies the ViewBinding contract
   * while giving callers the concrete type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut with no parent. Because the inflater has no parent to build layout params
   * from, the root's own layout_ attributes are not turned into layout params until the root is
   * added to a container.
   */
  @NonNull
  public static FragmentFinishedProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static FragmentFinishedProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout root itself rather than the
    // parent, which bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_finished_product_detail, parent, false);
    // Attaching happens manually, after inflation, and only when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing view fails the same way whether the root was
    // inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView by id and builds the binding, or throws naming
   * the first id that is not found.
   */
  @NonNull
  public static FragmentFinishedProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, and the code after it uses id to report
    // the failure. The return inside the block is reached only when every lookup succeeds.
    missingId: {
      // id is assigned before each lookup so that, at a break, it holds exactly the id that
      // failed. For example, if tv_error is absent, the first 18 lookups succeed, id is then
      // R.id.tv_error, and the message names that id.
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the children of rootView, and the result is
      // assigned to the declared subtype without an explicit cast.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_declaration;
      Button btnDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclaration == null) {
        break missingId;
      }

      id = R.id.btn_sync_now;
      Button btnSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNow == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_cafe_bola_label;
      TextView tvCafeBolaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeBolaLabel == null) {
        break missingId;
      }

      id = R.id.tv_cafe_bola_value;
      TextView tvCafeBolaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeBolaValue == null) {
        break missingId;
      }

      id = R.id.tv_cafe_cascara_label;
      TextView tvCafeCascaraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeCascaraLabel == null) {
        break missingId;
      }

      id = R.id.tv_cafe_cascara_value;
      TextView tvCafeCascaraValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeCascaraValue == null) {
        break missingId;
      }

      id = R.id.tv_cafe_descarte_label;
      TextView tvCafeDescarteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeDescarteLabel == null) {
        break missingId;
      }

      id = R.id.tv_cafe_descarte_value;
      TextView tvCafeDescarteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeDescarteValue == null) {
        break missingId;
      }

      id = R.id.tv_cafe_escojo_label;
      TextView tvCafeEscojoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeEscojoLabel == null) {
        break missingId;
      }

      id = R.id.tv_cafe_escojo_value;
      TextView tvCafeEscojoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeEscojoValue == null) {
        break missingId;
      }

      id = R.id.tv_cafe_exportable_label;
      TextView tvCafeExportableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeExportableLabel == null) {
        break missingId;
      }

      id = R.id.tv_cafe_exportable_value;
      TextView tvCafeExportableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCafeExportableValue == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_total_label;
      TextView tvCantidadTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_total_value;
      TextView tvCantidadTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_declaration_message;
      TextView tvDeclarationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationMessage == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_fecha_creacion_label;
      TextView tvFechaCreacionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCreacionLabel == null) {
        break missingId;
      }

      id = R.id.tv_fecha_creacion_value;
      TextView tvFechaCreacionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCreacionValue == null) {
        break missingId;
      }

      id = R.id.tv_fecha_finalizacion_label;
      TextView tvFechaFinalizacionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinalizacionLabel == null) {
        break missingId;
      }

      id = R.id.tv_fecha_finalizacion_value;
      TextView tvFechaFinalizacionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinalizacionValue == null) {
        break missingId;
      }

      id = R.id.tv_hash_title;
      TextView tvHashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTitle == null) {
        break missingId;
      }

      id = R.id.tv_hash_value;
      TextView tvHashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHashValue == null) {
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

      id = R.id.tv_product_label;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_value;
      TextView tvProductValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductValue == null) {
        break missingId;
      }

      id = R.id.tv_quantities_title;
      TextView tvQuantitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_sync_status_label;
      TextView tvSyncStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_sync_status_value;
      TextView tvSyncStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_tara_merma_label;
      TextView tvTaraMermaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaraMermaLabel == null) {
        break missingId;
      }

      id = R.id.tv_tara_merma_value;
      TextView tvTaraMermaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaraMermaValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all 35 lookups were non-null. The cast to ScrollView is
      // where a root of the wrong type fails.
      return new FragmentFinishedProductDetailBinding((ScrollView) rootView, btnBack,
          btnDeclaration, btnSyncNow, divider1, divider2, tvCafeBolaLabel, tvCafeBolaValue,
          tvCafeCascaraLabel, tvCafeCascaraValue, tvCafeDescarteLabel, tvCafeDescarteValue,
          tvCafeEscojoLabel, tvCafeEscojoValue, tvCafeExportableLabel, tvCafeExportableValue,
          tvCantidadTotalLabel, tvCantidadTotalValue, tvDeclarationMessage, tvError,
          tvFechaCreacionLabel, tvFechaCreacionValue, tvFechaFinalizacionLabel,
          tvFechaFinalizacionValue, tvHashTitle, tvHashValue, tvMerkleLabel, tvMerkleValue,
          tvProductLabel, tvProductValue, tvQuantitiesTitle, tvSyncStatusLabel, tvSyncStatusValue,
          tvTaraMermaLabel, tvTaraMermaValue, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so callers see a failure at bind
    // time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
