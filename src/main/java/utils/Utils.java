/*
 * Static helpers for an Android game: an orientation check, the debuggable flag, the screen size,
 * immersive full-screen setup, the app label lookup, and a background HTTP POST that parses a JSON
 * config. The helpers keep no state of their own. getAppName is synchronized on the Utils class,
 * and httpRequest starts a new thread for each call and hands its result to the callback from that
 * thread.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 工具类
 */

public class Utils {

    public static boolean isLandScape(Context context) {
        // Only ORIENTATION_LANDSCAPE gives true, so portrait and undefined orientations both give
        // false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE is set when the app is built as debuggable. Any exception while
            // reading it falls through to false.
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {

        }
        return false;
    }

    public static Size getScreenSize(final Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        // Display.getSize can leave out system decorations such as the navigation bar, so the
        // result may be smaller than the physical panel.
        display.getSize(screenSize);


        return new Size(screenSize.x, screenSize.y);

    }

    //沉浸式
    public static void setSystemUiVisibility(Window window) {
        // 布局延伸到状态栏和导航栏下面
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // 沉浸式
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // 隐藏导航栏
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // 全屏
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The LAYOUT flags let content draw under both bars, while HIDE_NAVIGATION and FULLSCREEN
        // hide them. IMMERSIVE_STICKY makes bars revealed by a swipe hide again on their own.
        window.getDecorView().setSystemUiVisibility(flags);

        // The transparent colours keep a bar that is briefly revealed from drawing an opaque strip
        // over the content. These setters need API 21.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    //获取应用名称
    public synchronized static String getAppName(Context context) {
        try {
            // labelRes is 0 when the manifest label is a literal string rather than a resource.
            // getString(0) then throws, the exception is caught, and the method returns "".
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("hs_game", "getAppName " + e.getMessage());
        }
        return "";
    }


    public static void httpRequest(final Activity activity, final ValueCallback<JSONObject> callback) {
        // Each call starts a new thread. The callback runs on that worker thread, so code that
        // touches views must post its work to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream is = null;
                java.io.BufferedReader buffer = null;
                JSONObject ret = null;
                try {
                    String rootUrl = String.format("https://gamesdata.example:8443/games/config/%s/%s"
                            , "514"
                            , "16.0.0"
                    );

                    URL url = new URL(rootUrl);
                    Log.i("hs_game", "httpRequest url = " + url);

                    urlConnection = (HttpURLConnection) url.openConnection();
                    // No request body is ever written, so the POST is sent with an empty body.
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setUseCaches(false);
                    urlConnection.setInstanceFollowRedirects(true);
                    // The 5000 ms limits apply to connecting and to each read. A timeout throws an
                    // IOException, which is caught below and leaves ret null.
                    urlConnection.setConnectTimeout(5000); // 设置连接超时时间
                    urlConnection.setReadTimeout(5000); // 设置读取超时时间
                    //指定请求内容的类型
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    urlConnection.connect();

                    StringBuffer bs = new StringBuffer();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = urlConnection.getInputStream();
                        buffer = new java.io.BufferedReader(new InputStreamReader(is, "UTF-8"));
                        String line = null;
                        // readLine drops line breaks, so a body sent as the lines {"a": and 1} is
                        // joined into {"a":1} before parsing.
                        while ((line = buffer.readLine()) != null) {
                            bs.append(line);
                        }
                    }
                    // 非200时内容为空，解析会抛出JSONException
                    ret = new JSONObject(bs.toString());
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                    Log.e("hs_game", "httpRequest IOException " + e.getMessage());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    Log.e("hs_game", "httpRequest JSONException " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("hs_game", "httpRequest Exception " + e.getMessage());
                } finally {
                    // Closing the reader also closes the stream it wraps, so the later is.close()
                    // acts on a stream that is already closed.
                    if (buffer != null) {
                        try {
                            buffer.close();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                    urlConnection.disconnect();
                }

                // The callback runs on success and on every caught failure. A null value is the
                // only sign of a failure, and a non-200 response also ends up as null.
                if (callback != null) {
                    callback.onReceiveValue(ret);
                }
            }
        }).start();
    }

}
