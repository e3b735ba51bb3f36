/*
 * Covers startup and sign-in. On start, the app's own old APK download is removed. The toolbar
 * title and Up arrow are checked as the user goes from Home to Dashboard to an app and back. Email
 * sign-in is tried with filled fields and with an empty one, and the signed-out guard is checked
 * on Up and on the Dashboard tab.
 */
package com.solvozo.bravoappstore;

import static com.solvozo.bravoappstore.TestApp.idle;
import static com.solvozo.bravoappstore.TestApp.screen;
import static com.solvozo.bravoappstore.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeAndNavigates() throws Exception {
        File downloads = TestApp.downloads();
        File oldApk = new File(downloads, "old.apk");
        File savedApk = new File(downloads, "saved.apk");
        File notes = new File(downloads, "notes.txt");
        // All three files must be new; && stops at the first createNewFile that returns false.
        assertTrue(oldApk.createNewFile() && savedApk.createNewFile() && notes.createNewFile());
        // Only old.apk is a download of this app; the user saved the others.
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class).enqueue(
                new DownloadManager.Request(Uri.parse("https://example.com/old.apk"))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "old.apk"));

        MainActivity activity = start(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        // Home shows no Up arrow.
        assertNull(toolbar.getNavigationIcon());
        // Starting the activity deleted the APK that DownloadManager knows of and left the other
        // two files.
        assertFalse(oldApk.exists());
        assertTrue(savedApk.exists() && notes.exists());

        RecyclerView grid = TestApp.openGrid(activity, 0);
        assertEquals("Dashboard", toolbar.getTitle().toString());

        TestApp.tap(grid, 0);
        assertEquals(R.id.appDetailFragment, screen(activity));
        // The app page, unlike Home, gets an Up arrow.
        assertNotNull(toolbar.getNavigationIcon());
        // Clicking the toolbar's ImageButton children presses its Up arrow, which returns to
        // Dashboard, where the app was opened.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
        assertEquals(R.id.navigation_dashboard, screen(activity));
    }

    @Test
    public void signInLeadsToHome() {
        MainActivity activity = start(false);
        assertEquals(R.id.signInFragment, screen(activity));
        // Signed out, the app starts on sign-in instead of Home.
        assertEquals("Sign In", activity.getSupportActionBar().getTitle().toString());

        ((EditText) activity.findViewById(R.id.emailEditText)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("secret");
        activity.findViewById(R.id.signInButton).performClick();
        idle();
        assertEquals(R.id.navigation_home, screen(activity));
        // Once the sign-in task has completed and one idle has passed, the back stack is at Home
        // and the static check reports a user.
        assertTrue(MainActivity.CheckUserLoggedIn());
    }

    @Test
    public void emptyFieldSignsNobodyIn() {
        MainActivity activity = start(false);
        ((EditText) activity.findViewById(R.id.emailEditText)).setText("ann@example.com");
        // Only the email is filled, so the click stops at the empty-field check and Firebase is
        // never called.
        activity.findViewById(R.id.signInButton).performClick();
        idle();
        TextView errorText = activity.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, errorText.getVisibility());
        assertEquals("Enter your email and password", errorText.getText().toString());
        assertEquals(R.id.signInFragment, screen(activity));
        assertFalse(MainActivity.CheckUserLoggedIn());
    }

    @Test
    public void signedOutUpIsRefusedAndDashboardShowsSignIn() {
        MainActivity activity = start(false);
        assertFalse(activity.onSupportNavigateUp());

        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        idle();
        // Choosing the Dashboard tab while signed out redirects to sign-in instead of showing the
        // grids.
        assertEquals(R.id.signInFragment, screen(activity));
    }
}
