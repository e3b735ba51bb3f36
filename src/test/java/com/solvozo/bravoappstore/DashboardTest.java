/*
 * Checks the Dashboard grids on the sample data: the order in each tab, the three-column layout,
 * the platform icons in each cell, the failure toast, and the Android-only setting. That setting
 * is written to user_settings before the activity starts, and the catalog screen and the grid both
 * filter by it.
 */
package com.solvozo.bravoappstore;

import static com.solvozo.bravoappstore.TestApp.start;
import static com.solvozo.bravoappstore.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The platform icons of each grid cell, by drawable. */
    static List<List<Integer>> icons(RecyclerView grid) {
        // Reads each icon by the resource id its drawable was created from, with one inner list
        // per cell in adapter order. findViewHolderForAdapterPosition returns null for a position
        // that is not laid out, so this works only when every cell is on screen.
        List<List<Integer>> icons = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            ViewGroup container = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.platforms_container);
            List<Integer> cell = new ArrayList<>();
            for (int j = 0; j < container.getChildCount(); j++) {
                cell.add(shadowOf(((ImageView) container.getChildAt(j)).getDrawable()).getCreatedFromResId());
            }
            icons.add(cell);
        }
        return icons;
    }

    @Test
    public void tabsListNewestUpdatedAndNewestCreated() {
        MainActivity activity = start(true);
        RecyclerView updated = TestApp.openGrid(activity, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, ((GridLayoutManager) updated.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Desk Notes", "Space Racer", "Web Paint", "Puzzle Garden", "Sensor Hub"), texts(updated, R.id.name));
        // An empty launcher URL is no platform; an app with no launcher shows the unknown icon.
        assertEquals(Arrays.asList(
                Arrays.asList(R.drawable.microsoft, R.drawable.ic__baseline_apple),
                Arrays.asList(R.drawable.android, R.drawable.microsoft),
                Arrays.asList(R.drawable.webgl),
                Arrays.asList(R.drawable.android),
                Arrays.asList(R.drawable.unknown)), icons(updated));

        RecyclerView created = TestApp.openGrid(activity, 1);
        // The created tab orders the same five apps differently: Web Paint comes first here but
        // third in the updated tab.
        assertEquals(Arrays.asList("Web Paint", "Puzzle Garden", "Space Racer", "Desk Notes", "Sensor Hub"), texts(created, R.id.name));
    }

    @Test
    public void appsThatCannotLoadAreReported() {
        MainActivity activity = start(true);
        // Turning the network off before the tab opens makes the grid's first load fail. The grid
        // still has an adapter, with zero items, and the bar is still hidden.
        FirebaseFirestore.getInstance().disableNetwork();
        RecyclerView grid = TestApp.openGrid(activity, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Could not load the apps", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void androidOnlyModeListsOnlyAndroidApps() {
        // commit writes the setting synchronously, so it is in place before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("showOnlyAndroidApps", true).commit();
        MainActivity activity = start(true);

        TestApp.tap(activity.findViewById(R.id.appListRecyclerView), 0);
        // Of the three Games apps only Space Racer and Puzzle Garden remain; Web Paint, which
        // shows only the WebGL icon, is dropped.
        assertEquals(Arrays.asList("Space Racer", "Puzzle Garden"), texts(activity.findViewById(R.id.appsRecyclerView), R.id.appName));

        RecyclerView grid = TestApp.openGrid(activity, 1);
        assertEquals(Arrays.asList("Puzzle Garden", "Space Racer"), texts(grid, R.id.name));
        // Each remaining cell shows just the Android icon, although Space Racer also shows a
        // Microsoft icon in the unfiltered grid.
        assertEquals(Arrays.asList(Arrays.asList(R.drawable.android), Arrays.asList(R.drawable.android)), icons(grid));
    }
}
