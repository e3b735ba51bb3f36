/*
 * Checks a remote JSON file for a newer app version, downloads the APK through the system
 * DownloadManager and opens the package installer when the download finishes. getUpdates fetches
 * and compares on a worker thread, then delivers exactly one listener callback on the main looper.
 * downloadApk enqueues the download and starts a chain of one-second status checks on the main
 * looper; a successful check calls installApk. Both the request and the success check build the
 * same Downloads path from fileName and extension, so the two must stay in step.
 */
package com.solvozo.bravoappstore.AutoUpdater;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class AutoUpdaterManager {
    private static BroadcastReceiver downloadReceiver;

    /**
     * Every callback is posted to the main looper by getUpdates, and each call produces exactly
     * one of them.
     */
    public interface UpdateListener {
        void onUpdateAvailable(JsonResponse jsonResponse);
        void onNoUpdateAvailable();
        void onError(String error);
    }

    /**
     * Fetches the update JSON from jsonUrl on a background thread and reports
     * the result to the listener on the main thread.
     */
    public static void getUpdates(Context context, String jsonUrl, UpdateFeatures features, UpdateListener listener) {
        new Thread(() -> {
            try {
                // Runs the network fetch on the worker thread. Malformed JSON or a missing field
                // throws here and ends in the catch below.
                JsonResponse jsonResponse = JsonUtils.parseJson(jsonUrl);

                // The null check on features comes after the fetch, so the request is still made
                // when features is null.
                if (jsonResponse == null || features == null) {
                    postError(listener, "JSON or UpdateFeatures was null");
                    return;
                }

                // Computed on the worker thread. shouldUpdate turns its own errors into false, so
                // a bad version string reads as "no update" rather than as an error.
                boolean updateAvailable = features.shouldUpdate(context, jsonResponse);

                new Handler(Looper.getMainLooper()).post(() -> {
                    if (updateAvailable) {
                        listener.onUpdateAvailable(jsonResponse);
                    } else {
                        listener.onNoUpdateAvailable();
                    }
                });

            } catch (Exception e) {
                // getMessage() may be null, so onError can receive a null message.
                postError(listener, e.getMessage());
            }
        }).start();
    }

    private static void postError(UpdateListener listener, String message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(message));
    }

    /**
     * Returns as soon as the download is queued; installation happens later from the polling
     * chain.
     */
    public static void downloadApk(Context context, String downloadUrl, String fileName) {
        Uri uri = Uri.parse(downloadUrl);

        // Takes the extension from the URL, e.g. ".../app.apk" gives "apk". A URL with no
        // extension, or one MimeTypeMap cannot parse, gives an empty result, so it falls back to
        // "apk".
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUrl);
        if (extension == null || extension.isEmpty()) {
            extension = "apk";
        }

        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle("Downloading update")
                .setDescription("Please wait...")
                .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName + "." + extension)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager manager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The returned id is the only handle pollDownloadStatus uses to find this download's row.
        long downloadId = manager.enqueue(request);

        // Passes the application context because the checks run for up to minutes after the caller
        // returns.
        pollDownloadStatus(context.getApplicationContext(), manager, downloadId, fileName, extension, 0);
    }

    /**
     * Each call schedules one check a second later and re-schedules itself with attempt+1. With
     * attempt starting at 0 and the cut-off at 300, there are at most 301 checks, about five
     * minutes.
     */
    private static void pollDownloadStatus(Context context, DownloadManager manager, long downloadId, String fileName, String extension, int attempt) {
        // Using a simple polling approach on the main thread for small wait
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            try (android.database.Cursor cursor = manager.query(query)) {
                // If there is no row, for example because the download was removed, it falls
                // through to another retry.
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    // Pending, running and paused statuses fall through to the re-schedule below.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // Rebuilds the destination from the same name and extension that
                        // downloadApk gave the request.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 
                                fileName + "." + extension);
                        installApk(context, file);
                        return;
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        android.util.Log.e("AutoUpdater", "Download failed");
                        return;
                    }
                }
            } catch (Exception e) {
                // A query error is only logged, and polling carries on.
                android.util.Log.e("AutoUpdater", "Error polling DownloadManager: " + e.getMessage());
            }
            // Poll again if still downloading (limit to ~5 minutes)
            if (attempt < 300) {
                pollDownloadStatus(context, manager, downloadId, fileName, extension, attempt + 1);
            } else {
                android.util.Log.e("AutoUpdater", "Download polling timed out");
            }
        }, 1000); // Poll every second
    }

    /**
     * FileProvider.getUriForFile throws if no provider has the authority packageName + ".provider"
     * or if its paths do not cover the file. That exception and any failure to start the installer
     * end in the toast below.
     */
    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            Uri apkUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    file
            );

            // The read grant lets the installer open the content URI. NEW_TASK is needed because
            // this is called with the application context, not an activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not install " + file.getName(), Toast.LENGTH_LONG).show();
        }
    }
}
