// Stand-in for the ad SDK's entry point (an ad service no registry serves): init answers
// onSuccess on the main thread; exit only logs.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params, final IInitListener listener) {
        Log.i("mobad_stub", "init appId = " + appId + " debug = " + params.isDebug());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void exit(Context context) {
        Log.i("mobad_stub", "exit " + context.getPackageName());
    }
}
