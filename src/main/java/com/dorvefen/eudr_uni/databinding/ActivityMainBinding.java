/*
 * View binding for the main screen's drawer layout. bind finds the included app bar and delegates
 * it to AppBarMainBinding.bind, then finds the navigation view. inflate feeds a freshly inflated
 * activity_main into bind. The drawer is the root view itself, stored twice: as rootView and as
 * drawerLayout.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import com.dorvefen.eudr_uni.R;

/**
 * Holds the inflated activity_main layout: the drawer root, the included app bar (bound as its own
 * AppBarMainBinding) and the navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    private ActivityMainBinding(DrawerLayout rootView, AppBarMainBinding appBarMain, DrawerLayout drawerLayout,
            NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so root is the DrawerLayout itself, not the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The included app bar and the navigation view are required; drawerLayout is the root itself,
     * so the root must be a DrawerLayout.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.app_bar_main;
        // Looked up as a plain View because its own children are bound separately.
        View appBarMain = ViewBindings.findChildViewById(rootView, id);
        if (appBarMain != null) {
            // If the fab or toolbar is absent, this fails with AppBarMainBinding's own
            // NullPointerException before nav_view is ever checked.
            AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);
            // No lookup is needed because the root is the drawer. The cast throws
            // ClassCastException for any other root type.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.nav_view;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navView != null) {
                return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView);
            }
        }
        // id is app_bar_main or nav_view, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
