/*
 * Robolectric tests of Utils: the app-name, screen, orientation, debug-flag and window helpers run
 * under fixed qualifiers, and httpRequest runs against a local ConfigServer. The request's
 * callback arrives without the test idling the main looper, so a latch waits for it.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;

import configserver.ConfigServer;

import demo.SplashActivity;
import demo.TestApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void appScreenAndWindowHelpers() {
        SplashActivity activity = TestApp.launch();
        assertEquals("小游戏", Utils.getAppName(activity));
        // The qualifiers w400dp-h700dp give 400x700, because at Robolectric's default mdpi density
        // one dp is one pixel.
        assertEquals(new Size(400, 700), Utils.getScreenSize(activity));

        assertFalse(Utils.isLandScape(activity));
        // "+land" switches the running configuration to landscape and keeps the size qualifiers.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(Utils.isLandScape(RuntimeEnvironment.getApplication()));

        assertFalse(Utils.isApkDebugable(activity));
        // The flags are changed in place on the ApplicationInfo object that isApkDebugable then
        // reads.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(Utils.isApkDebugable(activity));

        Window window = activity.getWindow();
        Utils.setSystemUiVisibility(window);
        int flags = window.getDecorView().getSystemUiVisibility();
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The result is masked so that other flags already on the decor view cannot fail the
        // check.
        assertEquals(immersive, flags & immersive);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(Color.TRANSPARENT, window.getNavigationBarColor());
    }

    private JSONObject request(SplashActivity activity) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its value back, because captured
        // locals must be effectively final.
        final JSONObject[] answer = new JSONObject[1];
        final CountDownLatch done = new CountDownLatch(1);
        Utils.httpRequest(activity, new ValueCallback<JSONObject>() {
            @Override
            public void onReceiveValue(JSONObject value) {
                answer[0] = value;
                done.countDown();
            }
        });
        // The check fails if no answer came within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return answer[0];
    }

    @Test
    public void httpRequestGetsConfigOrNull() throws Exception {
        SplashActivity activity = TestApp.launch();
        // The local server answers the config request with game "514" and version "16.0.0".
        ConfigServer server = ConfigServer.start();
        try {
            JSONObject config = request(activity);
            assertEquals("514", config.getString("game"));
            assertEquals("16.0.0", config.getString("version"));
        } finally {
            server.stop();
        }
        // With the server stopped the request fails, and the callback still fires, with null.
        assertNull(request(activity));
    }
}
