// Stand-in for the ad SDK's listener of the same name (an ad service no registry serves).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
