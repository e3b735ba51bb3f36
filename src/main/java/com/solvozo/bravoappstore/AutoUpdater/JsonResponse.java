/*
 * A plain mutable holder with one getter and setter per field. Nothing here parses JSON or checks
 * values, so a field stays null until its setter runs.
 */
package com.solvozo.bravoappstore.AutoUpdater;

/**
 * The update JSON: latest_version, changelog and apk_url, as JsonUtils reads them.
 */
public class JsonResponse {
    /**
     * Kept as text; no numeric form of the version is stored.
     */
    private String latestVersion;
    private String changelog;
    private String apkUrl;

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
