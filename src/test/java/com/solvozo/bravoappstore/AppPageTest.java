/*
 * Drives the app detail screen, opened from the newest-updated grid on the sample data. The tests
 * check the shown fields, the Install flow through a shadowed DownloadManager, and the disabled
 * button for an app with no Android launcher. To test Install, the expected APK file is created by
 * hand and the single queued request is given a status. The main looper then runs so the app's
 * polling can see that status.
 */
package com.solvozo.bravoappstore;

import static com.solvozo.bravoappstore.TestApp.idle;
import static com.solvozo.bravoappstore.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppPageTest {

    /** Opens the app at this position of the newest-updated grid. */
    static MainActivity openApp(int position) {
        // Starts signed in, because signed out the Dashboard tab leads to sign-in, as StartTest
        // checks.
        MainActivity activity = start(true);
        TestApp.tap(TestApp.openGrid(activity, 0), position);
        assertEquals(R.id.appDetailFragment, TestApp.screen(activity));
        return activity;
    }

    /** Lets the download that Install asked for report this status, as the device would. */
    static Intent download(MainActivity activity, int status) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must have been queued; a second Install tap or any other enqueue
        // fails here.
        assertEquals(1, shadowOf(manager).getRequestCount());
        shadowOf(shadowOf(manager).getRequest(0)).setStatus(status);
        // Two 500 ms idle windows give the polling time to read the status and, on success, start
        // the installer.
        idle();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent install(MainActivity activity, int status) throws Exception {
        activity.findViewById(R.id.installButton).performClick();
        // No real download runs, so the file the installer points at is made in the public
        // Downloads folder after the click. createNewFile returns false if the file already
        // exists, which fails the test.
        assertTrue(new File(TestApp.downloads(), "space-racer.apk").createNewFile());
        return download(activity, status);
    }

    @Test
    public void appPageShowsTheTappedApp() {
        MainActivity activity = openApp(1);
        assertEquals("Space Racer", ((TextView) activity.findViewById(R.id.appName)).getText().toString());
        assertEquals("Race through the asteroid belt.", ((TextView) activity.findViewById(R.id.appDescription)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.galleryRecyclerView)).getChildCount());
        assertTrue(activity.findViewById(R.id.installButton).isEnabled());
    }

    @Test
    public void installOpensThePackageInstaller() throws Exception {
        Intent intent = install(openApp(1), DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer receives a content URI under the app's provider authority rather than a
        // file path.
        assertEquals("content://com.solvozo.bravoappstore.provider/downloads/space-racer.apk", intent.getData().toString());
    }

    @Test
    public void failedDownloadOpensNoInstaller() throws Exception {
        MainActivity activity = openApp(1);
        assertNull(install(activity, DownloadManager.STATUS_FAILED));
        // The polling has ended: a later success is not seen.
        assertNull(download(activity, DownloadManager.STATUS_SUCCESSFUL));
    }

    @Test
    public void appWithoutAndroidLauncherIsNotInstallable() {
        Button install = openApp(2).findViewById(R.id.installButton);
        assertFalse(install.isEnabled());
        assertEquals("Not Installable On This Device", install.getText().toString());
    }
}
