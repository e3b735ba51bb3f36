/*
 * Holds the inflated activity_main root together with its bottom navigation view, so the activity
 * can reach both without looking them up itself.
 */
package com.solvozo.bravoappstore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvozo.bravoappstore.R;

/**
 * View binding of activity_main, written by hand as the view-binding generator would write it.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(View rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached. If
        // nav_view is absent from the layout, navView becomes null rather than throwing.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.nav_view));
    }
}
