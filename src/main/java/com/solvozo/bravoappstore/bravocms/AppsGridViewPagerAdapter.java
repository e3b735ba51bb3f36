package com.solvozo.bravoappstore.bravocms;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvozo.bravoappstore.MainActivity;

/**
 * Two pages: position 0 shows the grid by update time and position 1 by creation time.
 */
public class AppsGridViewPagerAdapter extends FragmentStateAdapter {

    public AppsGridViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With no user logged in the sign-in screen is shown, and an empty page stands behind it.
        if (!MainActivity.CheckUserLoggedIn()) {
            return new Fragment();
        }

        switch (position) {
            case 1: return AppsGridFragment.newInstance("created");
            case 0: return AppsGridFragment.newInstance("updated");
            default: return AppsGridFragment.newInstance("updated"); // safe fallback
        }
    }
    @Override
    public int getItemCount() {
        // This count must match the cases in createFragment.
        return 2;
    }
}
