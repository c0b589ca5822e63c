// Stand-in for the ad SDK's native ad (an ad service no registry serves): loadAd answers
// onAdSuccess on the main thread with one ad whose texts come from its slot id, and whose logo,
// icon and image URLs end in ".short.webp" as the SDK serves them. Exposures, clicks and destroys
// are only logged.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String posId;
    private INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub fetches nothing and never fails: after one main-thread post it always hands back a
     * single ad built from the slot id, whereas the SDK requests ads over the network and can
     * answer onAdFailed instead.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdSuccess(Collections.singletonList(newAdData()));
                }
            }
        });
    }

    public void destroyAd() {
        Log.i("mobad_stub", "native " + posId + " destroyed");
        listener = null;
    }

    private INativeAdFile file(final String name) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return "https://ads.example/" + posId + "/" + name + ".short.webp";
            }
        };
    }

    private INativeAdData newAdData() {
        return new INativeAdData() {
            @Override
            public String getTitle() {
                return "Ad " + posId;
            }

            @Override
            public String getDesc() {
                return "Ad " + posId + " description";
            }

            @Override
            public String getClickBnText() {
                return "Open " + posId;
            }

            @Override
            public int getCreativeType() {
                return 1;
            }

            @Override
            public int getInteractionType() {
                return 1;
            }

            @Override
            public INativeAdFile getLogoFile() {
                return file("logo.png");
            }

            @Override
            public List<INativeAdFile> getIconFiles() {
                return Collections.singletonList(file("icon.png"));
            }

            @Override
            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(file("image.jpg"));
            }

            @Override
            public void onAdShow(View view) {
                Log.i("mobad_stub", "native " + posId + " exposure");
            }

            @Override
            public void onAdClick(View view) {
                Log.i("mobad_stub", "native " + posId + " click");
            }
        };
    }
}
