// Stand-in for the ad SDK's native ad file (an ad service no registry serves).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
