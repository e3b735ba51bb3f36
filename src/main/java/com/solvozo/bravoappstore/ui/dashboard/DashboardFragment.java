/*
 * The ProgressBar reference is static, so code outside this fragment can hide it through one
 * static call without a handle to the fragment. It is set each time the view is created and
 * cleared when the view is destroyed.
 */
package com.solvozo.bravoappstore.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvozo.bravoappstore.R;
import com.solvozo.bravoappstore.bravocms.AppsGridViewPagerAdapter;

/**
 * Two tabs of app grids, newest updated and newest created; the progress bar shows until a grid
 * has its list.
 */
public class DashboardFragment extends Fragment {
    private static ProgressBar progressBar;

    /**
     * A call made before the first onCreateView, or after onDestroyView, does nothing instead of
     * touching a stale view.
     */
    public static void HideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        progressBar = root.findViewById(R.id.progressBar);

        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(new AppsGridViewPagerAdapter(this));
        // Position 0 is titled Updated and every other position New. attach throws unless the
        // ViewPager2 already has its adapter, hence the order of these steps.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(position == 0 ? "Updated" : "New")).attach();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field keeps the destroyed view from being held past the fragment's
        // view lifecycle.
        progressBar = null;
    }
}
