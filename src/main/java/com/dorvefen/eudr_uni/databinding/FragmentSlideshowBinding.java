/*
 * Gives typed access to the two views of the fragment_slideshow layout, a RecyclerView and a title
 * TextView, under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * either returns a binding with both views found or throws an exception naming the first missing
 * one.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentSlideshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvParcelHistory;

  @NonNull
  public final TextView tvTitle;

  private FragmentSlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvParcelHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvParcelHistory = rvParcelHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root and not the parent.
    // Attaching is done below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideshowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // rv_parcel_history is checked before tv_title. If both are missing, only rv_parcel_history is
    // reported.
    missingId: {
      id = R.id.rv_parcel_history;
      RecyclerView rvParcelHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvParcelHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only when both lookups have
      // succeeded.
      return new FragmentSlideshowBinding((ConstraintLayout) rootView, rvParcelHistory, tvTitle);
    }
    // Turns the stored id into a name such as package:id/tv_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
