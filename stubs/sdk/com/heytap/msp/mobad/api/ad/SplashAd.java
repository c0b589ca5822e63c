// Stand-in for the ad SDK's portrait splash (an ad service no registry serves): constructing one
// shows it, titled from its params, and answers onAdShow, then onAdDismissed, on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private ISplashAdListener listener;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        Log.i("mobad_stub", getClass().getSimpleName() + " " + posId + " shows: " + params.getTitle());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SplashAd.this.listener != null) {
                    SplashAd.this.listener.onAdShow();
                    SplashAd.this.listener.onAdDismissed();
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
    }
}
