// Stand-in for the ad SDK's native ad listener (an ad service no registry serves).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    void onAdSuccess(List<INativeAdData> nativeAdDataList);

    void onAdError(NativeAdError error, INativeAdData nativeAdData);

    void onAdFailed(NativeAdError error);
}
