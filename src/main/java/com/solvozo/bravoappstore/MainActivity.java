/*
 * Hosts the bottom-navigation screens, shows a back arrow in the toolbar except on the two
 * top-level destinations, and sends the user to the sign-in screen when no Firebase user is signed
 * in. At startup it deletes APK files that this app's DownloadManager entries point to in
 * Downloads. The static instance, set early in onCreate, lets the static CheckUserLoggedIn locate
 * the navigation host.
 */
package com.solvozo.bravoappstore;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.solvozo.bravoappstore.bravocms.AppStoreRuntime;
import com.solvozo.bravoappstore.databinding.ActivityMainBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends AppCompatActivity{
    private static final int REQUEST_UNKNOWN_APP_SOURCES = 2342;
    /**
     * Set in onCreate; CheckUserLoggedIn reads it to find the NavController.
     */
    public static MainActivity instance;
    private ActivityMainBinding binding;
    private String pendingApkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before CheckUserLoggedIn runs at the end of onCreate, because that
        // static method uses it.
        instance = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // The layout must be set before findViewById and findNavController, or neither finds its
        // view.
        setContentView(binding.getRoot());

        AppStoreRuntime.Init(this);

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Navigation setup
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Home and dashboard are registered as top-level destinations, so no Up arrow is shown for
        // them.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
        
        // Hides the arrow on the two top-level destinations and restores it, with its back
        // handler, everywhere else.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.navigation_home || destination.getId() == R.id.navigation_dashboard) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationIcon(R.drawable.arrow_back);
                toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            }
        });

        // Clean up old APKs on startup
        cleanupDownloadedApks();

        // Runs last so the NavController is ready when it redirects to sign-in.
        CheckUserLoggedIn();
    }


    /**
     * Returns whether a user is signed in and, as a side effect, navigates to signInFragment when
     * none is.
     */
    public static boolean CheckUserLoggedIn()
    {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();

        if (user == null) {
            NavController navController = Navigation.findNavController(MainActivity.instance, R.id.nav_host_fragment_activity_main);
            navController.navigate(R.id.signInFragment);
        }

        return user != null;
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only proceeds for a signed-in user; otherwise the check has already
        // redirected, and false reports the event as not handled.
        if(CheckUserLoggedIn())
        {
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
            return navController.navigateUp() || super.onSupportNavigateUp();
        }
        else
            return false;
    }

    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        getSupportActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as handled, so the activity finishes instead of
        // falling through to the default Up handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clean up old downloaded APK files on startup: only those this app downloaded, which the
     * DownloadManager lists; package files the user saved from elsewhere stay.
     */
    private void cleanupDownloadedApks() {
        Set<String> ownDownloads = new HashSet<>();
        // A query without filters returns every download the DownloadManager lists here. The
        // cursor closes when the block ends.
        try (Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            while (cursor != null && cursor.moveToNext()) {
                String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) ownDownloads.add(Uri.parse(localUri).getPath());
            }
        }
        File downloadsDir = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS);
        // listFiles returns null if the directory is missing or unreadable, so nothing is deleted
        // then.
        File[] files = downloadsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A file is deleted only if it passes all three tests, so an "app.apk" saved by
                // another app is absent from the set and stays.
                if (file.isFile() && file.getName().endsWith(".apk") && ownDownloads.contains(file.getAbsolutePath())) {
                    // A failed delete is only logged and does not stop the loop.
                    boolean deleted = file.delete();
                    android.util.Log.d("AutoUpdater", "Deleted on startup: " + file.getName() + " = " + deleted);
                }
            }
        }
    }
}
