/*
 * Gives typed access to the views of the harvest selection layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up five required children in a fixed order,
 * then either returns a filled instance or throws, naming the first view it could not find. The
 * constructor is private, so instances come only from these static methods; callers then read the
 * public fields or getRoot.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentHarvestSelectionBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout with another root
     * type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final Button btnSaveGroup;
    public final EditText etGroupName;
    public final RecyclerView recyclerViewParcels;
    public final Spinner spinnerProductType;
    public final TextView tvTitle;

    private FragmentHarvestSelectionBinding(ConstraintLayout rootView, Button btnSaveGroup, EditText etGroupName,
            RecyclerView recyclerViewParcels, Spinner spinnerProductType, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSaveGroup = btnSaveGroup;
        this.etGroupName = etGroupName;
        this.recyclerViewParcels = recyclerViewParcels;
        this.spinnerProductType = spinnerProductType;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHarvestSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into layout
        // parameters, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentHarvestSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // added just below when asked. With attachToParent true and a null parent, the call fails
        // at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_harvest_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHarvestSelectionBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.btn_save_group;
        Button btnSaveGroup = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnSaveGroup != null) {
            id = R.id.et_group_name;
            EditText etGroupName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etGroupName != null) {
                id = R.id.recycler_view_parcels;
                RecyclerView recyclerViewParcels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewParcels != null) {
                    id = R.id.spinner_product_type;
                    Spinner spinnerProductType = (Spinner) ViewBindings.findChildViewById(rootView, id);
                    if (spinnerProductType != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new FragmentHarvestSelectionBinding((ConstraintLayout) rootView, btnSaveGroup,
                                    etGroupName, recyclerViewParcels, spinnerProductType, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id still set to that lookup. If
        // et_group_name is absent, the message ends with its full resource name in
        // package:id/et_group_name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
