/*
 * Shows the detail page for the app held in AppStoreRuntime.currentApp, which the caller must set
 * before navigating here, since every field is read through app(). The view fills icon, name,
 * description and a horizontal media gallery from that record, with fixed studio and stats text.
 * The install button is enabled only when the app has a non-empty android launcher, and a tap
 * hands the launcher URL and a name built from it to AutoUpdaterManager.downloadApk.
 */
package com.solvozo.bravoappstore.bravocms;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.AutoUpdater.AutoUpdaterManager;
import com.solvozo.bravoappstore.R;
import com.bumptech.glide.Glide;

public class AppDetailFragment extends Fragment {
    AppInfo app() { return AppStoreRuntime.currentApp; }
    private static final int REQUEST_UNKNOWN_APP_SOURCES = 2342;
    private String pendingApkPath = null;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_detail, container, false);

        ImageView icon = view.findViewById(R.id.appIcon);
        TextView name = view.findViewById(R.id.appName);
        TextView companyName = view.findViewById(R.id.appCreator);

        TextView stats = view.findViewById(R.id.appStats);
        Button installBtn = view.findViewById(R.id.installButton);
        TextView description = view.findViewById(R.id.appDescription);
        RecyclerView galleryRecyclerView = view.findViewById(R.id.galleryRecyclerView);

        Glide.with(icon.getContext()).load(app().thumbnail).into(icon);
        name.setText(app().name);
        companyName.setText("Your Studio Name");
        stats.setText("3.5★ · 5K reviews · 1M+ Downloads");
        description.setText(app().description);

        // A disabled button does not deliver clicks, so the listener below only runs for apps that
        // pass hasAndroid.
        if (!app().hasAndroid())
        {
            installBtn.setEnabled(false);
            installBtn.setAlpha(.5f);
            installBtn.setBackgroundColor(Color.DKGRAY);
            installBtn.setText("Not Installable On This Device");
        }
        else
        {
            installBtn.setEnabled(true);
            installBtn.setAlpha(1);
        }

        installBtn.setOnClickListener(x -> {

            // getContext returns null once the fragment is detached, so a late tap does nothing.
            Context context = getContext();
            if (context == null)
            {
                return;
            }

            // Get the APK url from the android launcher
            String apkUrl = app().getPlatformLauncher("android");


            // Extract the apk name from url
            String apkName = "downloaded_app.apk";
            // Example: a last path segment of game.apk keeps that name, which becomes game once
            // the extension is stripped; a segment without the .apk ending falls back to
            // downloaded_app.apk, which becomes downloaded_app.
            Uri uri = Uri.parse(apkUrl);
            String lastSegment = uri.getLastPathSegment();
            if (lastSegment != null && lastSegment.endsWith(".apk"))
            {
                apkName = lastSegment;
            }
            apkName = apkName.replace(".apk","");

            // Launch the download with the extension-less name
            AutoUpdaterManager.downloadApk(context, apkUrl, apkName);

        });
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        galleryRecyclerView.setAdapter(new GalleryAdapter(app().media));

        return view;
    }

}
