/*
 * View binding for the parcel-selection screen. bind looks up five required children of a
 * LinearLayout root in a fixed order and wraps them in one object with typed public fields.
 * inflate inflates activity_parcel_selection without attaching, optionally adds it to the parent,
 * then binds it. The first child not found stops binding with a NullPointerException naming its
 * id, so later views are never looked up.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Holds the inflated activity_parcel_selection layout: the point counter, the three action buttons
 * and the container the activity fills with ParcelMapFragment.
 */
public final class ActivityParcelSelectionBinding implements ViewBinding {
    /**
     * Root layout, returned by getRoot.
     */
    private final LinearLayout rootView;
    public final Button btnClear;
    public final Button btnConfirm;
    public final Button btnUndo;
    public final FrameLayout fragmentContainer;
    public final TextView tvPointCount;

    /**
     * Private, so bind is the only path that creates an instance.
     */
    private ActivityParcelSelectionBinding(LinearLayout rootView, Button btnClear, Button btnConfirm, Button btnUndo,
            FrameLayout fragmentContainer, TextView tvPointCount) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnConfirm = btnConfirm;
        this.btnUndo = btnUndo;
        this.fragmentContainer = fragmentContainer;
        this.tvPointCount = tvPointCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static ActivityParcelSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityParcelSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false even when attaching, so the returned view is the layout root that bind expects
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_parcel_selection, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All five views are required; the root must be a LinearLayout.
     */
    public static ActivityParcelSelectionBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.btn_clear;
        // A view of the wrong type at any of these ids throws ClassCastException rather than the
        // missing-view error.
        Button btnClear = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnClear != null) {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.btn_undo;
                Button btnUndo = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnUndo != null) {
                    id = R.id.fragment_container;
                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (fragmentContainer != null) {
                        id = R.id.tv_point_count;
                        TextView tvPointCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPointCount != null) {
                            // The root is cast only once all five children exist, and it must be a
                            // LinearLayout.
                            return new ActivityParcelSelectionBinding((LinearLayout) rootView, btnClear,
                                    btnConfirm, btnUndo, fragmentContainer, tvPointCount);
                        }
                    }
                }
            }
        }
        // Turns the id left from the failed lookup into its full resource name for the message.
        // For example, it names tv_point_count when only the counter is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
