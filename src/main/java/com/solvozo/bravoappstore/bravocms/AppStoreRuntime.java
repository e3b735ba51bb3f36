/*
 * Holds app-wide static state: the app chosen for the detail screen, a catalog app list, and the
 * android-only filter flag that Init reads from the user_settings preferences.
 */
package com.solvozo.bravoappstore.bravocms;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class AppStoreRuntime
{
    public static AppInfo currentApp;
    public static List<AppInfo> catalogApps;
    public static boolean showOnlyAndroidApps = false;

    public static void Init(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
        showOnlyAndroidApps = prefs.getBoolean("showOnlyAndroidApps", false);
    }

    /**
     * With the flag on, returns a new list of only apps with a non-empty android launcher; with it
     * off, returns the same list instance unchanged.
     */
    public static List<AppInfo> SanitizeAppsList(List<AppInfo> apps)
    {
        if (showOnlyAndroidApps)
        {
            List<AppInfo> sanitized = new ArrayList<>();
            for (AppInfo app : apps)
            {
                if (app.hasAndroid())
                    sanitized.add(app);
            }
            return sanitized;
        }
        return apps;
    }

}
