// Stand-in for the ad SDK's interstitial video listener (an ad service no registry serves).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onVideoPlayComplete();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
