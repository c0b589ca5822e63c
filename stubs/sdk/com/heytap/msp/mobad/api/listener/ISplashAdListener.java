// Stand-in for the ad SDK's splash listener (an ad service no registry serves).
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow(String msg);

    void onAdShow();

    void onAdClick();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
