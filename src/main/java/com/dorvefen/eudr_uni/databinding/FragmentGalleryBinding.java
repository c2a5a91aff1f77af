/*
 * Binds the profile layout, whose nine TextViews are a title plus label and value pairs for
 * account type, email, parcel location and phone, under a ConstraintLayout root. inflate inflates
 * R.layout.fragment_gallery and passes the root to bind, which builds an instance through the
 * private constructor only after every lookup succeeds. A layout missing any of the ids causes
 * bind to throw, so no field is ever null.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each label TextView is paired with a value TextView; the binding only exposes them and writes
   * no text.
   */
  @NonNull
  public final TextView accountTypeLabel;

  @NonNull
  public final TextView accountTypeValue;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView parcelLocationLabel;

  @NonNull
  public final TextView parcelLocationValue;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView profileTitle;

  /**
   * This constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTypeLabel, @NonNull TextView accountTypeValue,
      @NonNull TextView emailLabel, @NonNull TextView emailValue,
      @NonNull TextView parcelLocationLabel, @NonNull TextView parcelLocationValue,
      @NonNull TextView phoneLabel, @NonNull TextView phoneValue, @NonNull TextView profileTitle) {
    this.rootView = rootView;
    this.accountTypeLabel = accountTypeLabel;
    this.accountTypeValue = accountTypeValue;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.parcelLocationLabel = parcelLocationLabel;
    this.parcelLocationValue = parcelLocationValue;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
    this.profileTitle = profileTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, cast once, so callers get the layout
   * root without casting it themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater so it returns the layout root rather than the parent.
   * Attaching is done by hand afterwards, so a null parent combined with true throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all nine TextViews in a fixed order, from account_type_label through profile_title, and
   * stops at the first id that is missing.
   */
  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check leaves id set to the id that was not found, and control falls to the
    // throw after the block. If, say, email_value is missing, three lookups succeed before the
    // break.
    missingId: {
      id = R.id.account_type_label;
      TextView accountTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLabel == null) {
        break missingId;
      }

      id = R.id.account_type_value;
      TextView accountTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeValue == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.parcel_location_label;
      TextView parcelLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (parcelLocationLabel == null) {
        break missingId;
      }

      id = R.id.parcel_location_value;
      TextView parcelLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (parcelLocationValue == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_value;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view. The cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, accountTypeLabel,
          accountTypeValue, emailLabel, emailValue, parcelLocationLabel, parcelLocationValue,
          phoneLabel, phoneValue, profileTitle);
    }
    // getResourceName maps the failing id to its package:type/entry name, which becomes the text
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
