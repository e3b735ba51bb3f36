/*
 * Checks the Home catalog list and the catalog detail screen on the sample data. Covered are names
 * and order, tapping through to an app, skipping ids that no app has, toasts when loading fails,
 * and repeated AppCatalogs.Init calls reporting the same count. Every test begins with
 * start(true).
 */
package com.solvozo.bravoappstore;

import static com.solvozo.bravoappstore.TestApp.idle;
import static com.solvozo.bravoappstore.TestApp.start;
import static com.solvozo.bravoappstore.TestApp.tap;
import static com.solvozo.bravoappstore.TestApp.texts;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvozo.bravoappstore.bravocms.AppCatalogs;
import com.solvozo.bravoappstore.bravocms.AppStoreRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Test
    public void homeListsCatalogsThatOpenTheirApps() {
        MainActivity activity = start(true);
        RecyclerView catalogs = activity.findViewById(R.id.appListRecyclerView);
        assertEquals(Arrays.asList("Games", "Tools"), texts(catalogs, R.id.catalogName));
        assertEquals("Games for every screen.", texts(catalogs, R.id.catalogDescription).get(0));

        tap(catalogs, 0);
        assertEquals(R.id.appCatalogDetailFragment, TestApp.screen(activity));
        assertEquals("Games", ((TextView) activity.findViewById(R.id.catalogName)).getText().toString());
        RecyclerView cards = activity.findViewById(R.id.appsRecyclerView);
        // Card order follows the Games catalog's id list and differs from the order the updated
        // grid shows.
        assertEquals(Arrays.asList("Space Racer", "Puzzle Garden", "Web Paint"), texts(cards, R.id.appName));

        tap(cards, 1);
        assertEquals(R.id.appDetailFragment, TestApp.screen(activity));
        // The tap leaves the chosen app in the shared AppStoreRuntime.currentApp.
        assertEquals("puzzle-garden", AppStoreRuntime.currentApp.id);
        assertEquals("Puzzle Garden", ((TextView) activity.findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void catalogSkipsIdsThatNoAppHas() {
        MainActivity activity = start(true);
        tap(activity.findViewById(R.id.appListRecyclerView), 1);
        // Tapping the second catalog shows only the two apps whose ids match.
        assertEquals(Arrays.asList("Desk Notes", "Sensor Hub"), texts(activity.findViewById(R.id.appsRecyclerView), R.id.appName));
    }

    @Test
    public void catalogsThatCannotLoadAreReported() {
        MainActivity activity = start(true);
        Bundle args = new Bundle();
        // No catalog has this id, so the catalog load fails and the app load never starts.
        args.putString("catalogId", "removed-catalog");
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.appCatalogDetailFragment, args);
        idle();
        assertEquals("Could not load the catalog", ShadowToast.getTextOfLatestToast());

        // With the network off, switching to Dashboard and back recreates Home's view, so Init
        // runs again and fails.
        FirebaseFirestore.getInstance().disableNetwork();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        navView.setSelectedItemId(R.id.navigation_dashboard);
        idle();
        navView.setSelectedItemId(R.id.navigation_home);
        idle();
        assertEquals("Could not load the catalogs", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the list without an adapter, so no rows are laid out.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.appListRecyclerView)).getChildCount());
    }

    @Test
    public void loadingTwiceDoesNotDoubleTheList() {
        start(true);
        // The anonymous listener can capture only effectively final locals, so results go into an
        // array and load is copied from i.
        int[] sizes = new int[2];
        for (int i = 0; i < 2; i++) {
            int load = i;
            AppCatalogs.Init(new AppCatalogs.OnLoadedListener<AppCatalogs>() {
                @Override
                public void onLoaded(AppCatalogs item) {
                    sizes[load] = item.catalogs.size();
                }

                @Override
                public void onError(Exception e) {
                }
            });
            idle();
        }
        // Both loads must report the two sample catalogs; a count of 4 on the second would mean
        // the second Init added to the first one's result.
        assertEquals(List.of(2, 2), List.of(sizes[0], sizes[1]));
    }
}
