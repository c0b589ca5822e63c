// Stand-in for the ad SDK's banner (an ad service no registry serves): loadAd answers onAdReady,
// then onAdShow, on the main thread; the ad view is a plain placeholder.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private TextView adView;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a destroyed banner answers nothing
                if (listener != null) {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public View getAdView() {
        if (adView == null) {
            adView = new TextView(activity);
            adView.setText("AD " + posId);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.DKGRAY);
        }
        return adView;
    }

    public void destroyAd() {
        listener = null;
    }
}
