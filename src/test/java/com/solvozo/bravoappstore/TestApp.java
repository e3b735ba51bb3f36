/*
 * Helpers that work through the real UI and the main looper. start resets storage, auth and
 * network state, signs in when asked, and launches MainActivity. The other helpers read the
 * current destination or fragment, open a Dashboard tab, tap rows and collect row texts. Each
 * interaction is followed by idle, so Firebase callbacks and navigation finish before the
 * assertions.
 */
package com.solvozo.bravoappstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity on the sample data in stubs/ and works its screens as a user would. */
final class TestApp {
    static MainActivity start(boolean signedIn) {
        downloads();
        // Signing out and re-enabling the network undo state that an earlier test may have left in
        // the shared Firebase instances, such as disableNetwork.
        FirebaseAuth.getInstance().signOut();
        FirebaseFirestore.getInstance().enableNetwork();
        if (signedIn) FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /** The public Downloads folder, laid out as on a device: Download/ in external storage. */
    static File downloads() {
        // The storage root and the public directory both point at one temp folder, so Downloads
        // resolves to storage/Download, as on a device.
        Path storage = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        return downloads;
    }

    static void idle() {
        // Advances the main looper by 500 ms of simulated time, running delayed tasks that fall
        // due in that window as well as those already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static int screen(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens Dashboard by the bottom navigation, then this tab, and gives its grid. */
    static RecyclerView openGrid(MainActivity activity, int tab) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        idle();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default equals the position.
        return shown(activity).getChildFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.appsGrid);
    }

    static void tap(RecyclerView list, int position) {
        // The row must be laid out; a position off screen has no view holder, and this line then
        // throws a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
