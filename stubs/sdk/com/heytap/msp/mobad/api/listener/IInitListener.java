// Stand-in for the ad SDK's init listener (an ad service no registry serves).
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
