/*
 * Wraps only the root of the parcel map layout, with no typed child views, so callers get nothing
 * beyond getRoot.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorvefen.eudr_uni.R;

public final class FragmentParcelMapBinding implements ViewBinding {
    private final View rootView;

    private FragmentParcelMapBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentParcelMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentParcelMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_parcel_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, binding only rejects a null root. Any View class is accepted,
     * since neither this method nor getRoot narrows the type.
     */
    public static FragmentParcelMapBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentParcelMapBinding(rootView);
    }
}
