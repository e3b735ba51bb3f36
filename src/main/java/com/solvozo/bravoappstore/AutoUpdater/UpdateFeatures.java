package com.solvozo.bravoappstore.AutoUpdater;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Compares dot-separated numeric version names segment by segment,
 * from left to right.
 */
public class UpdateFeatures {

    public boolean shouldUpdate(Context context, JsonResponse jsonResponse) {
        try {
            String currentVersion = getCurrentVersionName(context);
            return isVersionNewer(jsonResponse.getLatestVersion(), currentVersion);
        } catch (Exception e) {
            return false;
        }
    }

    private String getCurrentVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * Returns true if remoteVersionName is strictly newer than localVersionName.
     */
    private boolean isVersionNewer(String remoteVersionName, String localVersionName) {
        String[] remoteParts = remoteVersionName.split("\\.");
        String[] localParts  = localVersionName.split("\\.");

        // Compare segment by segment; missing segments count as 0
        for (int index = 0; index < Math.max(remoteParts.length, localParts.length); index++) {
            int remote = (index < remoteParts.length) ? Integer.parseInt(remoteParts[index]) : 0;
            int local  = (index < localParts.length)  ? Integer.parseInt(localParts[index])  : 0;

            if (remote > local) return true;
            if (remote < local) return false;
        }

        return false; // Versions are identical
    }

}
