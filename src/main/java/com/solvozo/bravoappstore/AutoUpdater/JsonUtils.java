/*
 * Fetches the whole body at a URL over HTTP and maps its latest_version, changelog and apk_url
 * strings into a JsonResponse.
 */
package com.solvozo.bravoappstore.AutoUpdater;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JsonUtils {
    public static JsonResponse parseJson(String jsonUrl) throws Exception {
        URL url = new URL(jsonUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();


        try {
            InputStream in = urlConnection.getInputStream();
            // The "\A" delimiter makes the whole stream one token. An empty body yields "", which
            // the JSONObject constructor rejects with an exception.
            Scanner scanner = new Scanner(in).useDelimiter("\\A");
            String jsonData = scanner.hasNext() ? scanner.next() : "";

            JSONObject jsonObject = new JSONObject(jsonData);
            JsonResponse response = new JsonResponse();
            // getString throws if a key is absent, so all three fields are required.
            response.setLatestVersion(jsonObject.getString("latest_version"));
            response.setChangelog(jsonObject.getString("changelog"));
            response.setApkUrl(jsonObject.getString("apk_url"));
            return response;

        } finally {
            // Runs on both success and exception, releasing the connection.
            urlConnection.disconnect();
        }

    }
}
