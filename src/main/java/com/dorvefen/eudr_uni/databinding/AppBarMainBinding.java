package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.dorvefen.eudr_uni.R;

/**
 * Holds the inflated app_bar_main layout (toolbar and sync FAB); content_main is included without
 * an id, so it has no field here.
 */
public final class AppBarMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    private AppBarMainBinding(CoordinatorLayout rootView, FloatingActionButton fab, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached so bind receives this layout's root; parent must be non-null when
     * attachToParent is true.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both views are required; the root must be a CoordinatorLayout. ActivityMainBinding passes
     * the included view here, whose id the include tag replaced with app_bar_main.
     */
    public static AppBarMainBinding bind(View rootView) {
        // id is set before each lookup so the exception below names whichever of fab or toolbar is
        // missing first.
        int id = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root cast throws ClassCastException if the included layout's top view is not
                // a CoordinatorLayout.
                return new AppBarMainBinding((CoordinatorLayout) rootView, fab, toolbar);
            }
        }
        // getResourceName gives the full package:type/entry name, e.g. one ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
