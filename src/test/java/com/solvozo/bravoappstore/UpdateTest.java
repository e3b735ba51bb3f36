/*
 * Checks that AutoUpdaterManager.getUpdates turns an HTTP answer into the right listener call,
 * using a local HTTP server whose path chooses the JSON it returns. Each check starts the update
 * check and then pumps the Robolectric main looper until one callback records a string. The tests
 * compare served versions with the app's versionName, change that name through the shadow package
 * manager, and stop the server to get a failed request.
 */
package com.solvozo.bravoappstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solvozo.bravoappstore.AutoUpdater.AutoUpdaterManager;
import com.solvozo.bravoappstore.AutoUpdater.JsonResponse;
import com.solvozo.bravoappstore.AutoUpdater.UpdateFeatures;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private HttpServer server;
    private String url;

    /** Serves /VERSION as the update JSON of that version, and /missing without changelog and apk_url. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Dropping the leading slash makes the path the version, so "/1.10" serves
            // latest_version "1.10".
            String version = exchange.getRequestURI().getPath().substring(1);
            String body = version.equals("missing") ? "{\"latest_version\": \"2.0\"}"
                    : "{\"latest_version\": \"" + version + "\", \"changelog\": \"Faster\", \"apk_url\": \"" + url + "app.apk\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the byte count, not the character count, or the
            // client reads a short or stalled body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** What the listener hears, on the main thread, from the update check of url + path. */
    private String check(String path) throws Exception {
        // A one-element array lets the anonymous listener store its result in a local the lambda
        // rules allow it to capture.
        String[] heard = new String[1];
        AutoUpdaterManager.getUpdates(RuntimeEnvironment.getApplication(), url + path, new UpdateFeatures(),
                new AutoUpdaterManager.UpdateListener() {
                    @Override
                    public void onUpdateAvailable(JsonResponse jsonResponse) {
                        // Each callback must run on the main thread; an assertion failure here is
                        // thrown during idle() below and fails the test.
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        heard[0] = jsonResponse.getLatestVersion() + " " + jsonResponse.getChangelog() + " " + jsonResponse.getApkUrl();
                    }

                    @Override
                    public void onNoUpdateAvailable() {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        heard[0] = "no update";
                    }

                    @Override
                    public void onError(String error) {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        heard[0] = "error";
                    }
                });
        // Waits up to about 10 seconds (1000 × 10 ms): sleeping gives the request time, and idle()
        // runs callbacks posted to the main looper; if nothing is heard, null fails the
        // assertEquals.
        for (int i = 0; heard[0] == null && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard[0];
    }

    @Test
    public void newerVersionIsAnUpdate() throws Exception {
        assertEquals("1.1 Faster " + url + "app.apk", check("1.1"));
    }

    @Test
    public void versionsCompareSegmentsAsNumbers() throws Exception {
        assertEquals("no update", check("1.0"));
        assertEquals("no update", check("0.9"));
        assertEquals("no update", check("1.0.0"));
        Application app = RuntimeEnvironment.getApplication();
        // With versionName "1.9", a text comparison would rank "1.10" below it, so this only
        // passes if each segment is compared as a number (10 > 9).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        assertEquals("1.10 Faster " + url + "app.apk", check("1.10"));
    }

    @Test
    public void missingFieldOrNoAnswerIsAnError() throws Exception {
        // The "missing" body has no changelog or apk_url.
        assertEquals("error", check("missing"));
        // With the server stopped the request cannot connect, which must also be reported as an
        // error.
        server.stop(0);
        assertEquals("error", check("1.1"));
    }
}
