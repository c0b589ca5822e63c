// Stand-in for the ad SDK's rewarded video (an ad service no registry serves): loadAd answers
// onAdSuccess and is then ready; showAd plays at once and answers start, complete, reward and
// close, on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd {
    private final String posId;
    private IRewardVideoAdListener listener;
    private boolean ready = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ready = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                    listener.onVideoPlayComplete();
                    listener.onReward(posId);
                    // nothing is really played, so the close position is 0 ms
                    listener.onVideoPlayClose(0);
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
        ready = false;
    }
}
