/*
 * Models one app document from Firestore, with public fields filled through the no-argument
 * constructor, and answers which platforms the app can launch on. A platform counts only when its
 * launchers entry is a non-empty URL; platforms applies the AppStoreRuntime.showOnlyAndroidApps
 * setting on top of that, while hasPlatform and hasAndroid ignore it. getPlatformIcons turns the
 * platforms list into sized ImageViews for a LinearLayout, using getPlatformIconRes to pick each
 * drawable.
 */
package com.solvozo.bravoappstore.bravocms;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvozo.bravoappstore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfo {
    public String created;
    public String description;
    public boolean downloadable;
    public long downloads;
    public String id;
    public Map<String, String> launchers; // platform -> url
    public List<String> media;           // urls
    public String name;
    public String password;
    public String release;
    public String storage;
    public List<String> tags;
    public String thumbnail;
    public String trailer;
    public String updated;

    public AppInfo() {
        // Required for Firestore
    }

    public AppInfo(String created, String description, boolean downloadable, long downloads,
                   String id, Map<String, String> launchers, List<String> media, String name,
                   String password, String release, String storage, List<String> tags,
                   String thumbnail, String trailer, String updated) {
        this.created = created;
        this.description = description;
        this.downloadable = downloadable;
        this.downloads = downloads;
        this.id = id;
        this.launchers = launchers;
        this.media = media;
        this.name = name;
        this.password = password;
        this.release = release;
        this.storage = storage;
        this.tags = tags;
        this.thumbnail = thumbnail;
        this.trailer = trailer;
        this.updated = updated;
    }

    /**
     * Order follows the launchers map's own iteration order. With the android-only setting on, the
     * result is either exactly android or empty, so an app with only pc and web launchers yields
     * an empty list.
     */
    public List<String> platforms() {
        List<String> platforms = new ArrayList<>();

        if (launchers != null) {
            for (Map.Entry<String, String> entry : launchers.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    platforms.add(entry.getKey());
                }
            }
        }

        if (AppStoreRuntime.showOnlyAndroidApps)
        {
            if (platforms.contains("android")) {
                platforms.clear();
                platforms.add("android");
                return platforms;
            }
            else
                platforms.clear();
        }
        return platforms;
    }

    /**
     * A key that maps to null or to an empty string gives false, the same rule platforms uses.
     */
    public boolean hasPlatform(String platform) {
        if (launchers == null) return false;
        if (launchers.isEmpty()) return false;

        String launcher = launchers.get(platform);

        return launcher != null && launcher.isEmpty() == false;
    }

    public boolean hasAndroid()
    {
        return hasPlatform("android");
    }

    /**
     * Unlike hasPlatform, this returns the stored value as it is, so it can return an empty
     * string; a missing key or a null map gives null.
     */
    public String getPlatformLauncher(String platform) {
        if (launchers == null) return null;

        if (launchers.containsKey(platform))
        {
            return launchers.get(platform);
        }

        return null;
    }

    public List<ImageView> getPlatformIcons(Context context, int iconSizeDp, int[] margins) {
        List<ImageView> icons = new ArrayList<>();
        List<String> platforms = platforms();

        // An app with no usable platform still gets one icon, because getPlatformIconRes maps the
        // unknown name to its default drawable.
        if (platforms.size() == 0)
            platforms.add("unknown");

        for (String platform : platforms) {
            ImageView icon = new ImageView(context);
            int drawableRes = getPlatformIconRes(platform);
            if (drawableRes != 0) {
                icon.setImageResource(drawableRes);

                // Converts dp to pixels and truncates: 18 dp at density 1.5 gives 27 px, at
                // density 2.75 gives 49 px, the 49.5 being cut down.
                int sizePx = (int) (iconSizeDp * context.getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizePx, sizePx);
                // margins must hold at least four pixel values, in left, top, right, bottom order.
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
                icon.setLayoutParams(lp);

                icons.add(icon);
            }
        }

        return icons;
    }

    private int getPlatformIconRes(String platform) {
        // Matching here ignores case, unlike the exact android key checks in platforms and
        // hasPlatform.
        switch (platform.toLowerCase()) {
            case "android":
                return R.drawable.android;
            case "pc":
                return R.drawable.microsoft;
            case "osx":
                return R.drawable.ic__baseline_apple;
            case "ios":
                return R.drawable.ios;
            case "web":
                return R.drawable.webgl;
            case "embedded":
                return R.drawable.embedded;
            default:
                return R.drawable.unknown;
        }
    }

}
