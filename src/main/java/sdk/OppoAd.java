/*
 * Connects the game's ad and account calls to a game-center SDK (GameCenterSDK) and an ad SDK
 * (MobAdManager and its ad classes), as a single shared subclass of SdkManager. initSdk starts the
 * game-center SDK, starts login and then starts the ad SDK. A successful login leads either to
 * verified() or straight to SplashActivity.app.showSplashAd(), and verification can instead finish
 * the activity. The banner, reward video, interstitial and interstitial-video ads each keep one ad
 * object in a field: the init method destroys the old object and builds a new one with a listener,
 * and the show method inits lazily, stores the caller's ValueCallback in an inherited listener
 * field and calls loadAd, after which the listener shows the ad and reports Const.RET_* codes
 * through that field. Native ads are tracked in nativeList under a random id that the caller gets
 * back as JSON and later passes to reportAdClick.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

import constant.Const;

import demo.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OppoAd extends SdkManager {

    /**
     * Created eagerly when the class loads; the constructor is protected, so other code reaches
     * the object through getInstance.
     */
    protected static final OppoAd instance = new OppoAd();

    protected OppoAd() {
    }

    public static OppoAd getInstance() {
        return instance;
    }

    /**
     * Holds one map per native ad that loaded, with the keys "ad" (its own NativeAd loader),
     * "view" (the placeholder TextView), "adId" (the random id given to the caller) and "addata"
     * (the first INativeAdData). In this class only reportAdClick removes entries.
     */
    private ArrayList<HashMap<String, Object>> nativeList = new ArrayList<>();

    /**
     * Each of these fields holds at most one live ad of its kind. The init methods destroy it
     * before building a new one, and the destroy methods leave it null, which the show methods
     * treat as the cue to init lazily.
     */
    private BannerAd mBannerAd = null;
    private RewardVideoAd mRewardVideoAd = null;
    private InterstitialAd mNormalInterAd = null;
    private InterstitialVideoAd mInterVideoAd = null;
    private NativeAd mNativeAd = null;
    /**
     * Each showSplashAd call sets only one of these two fields, chosen by isLandScape; the dismiss
     * and failure callbacks release whichever one is set.
     */
    private LandSplashAd mLandSplashAd = null;
    private SplashAd mSplashAd = null;

    /**
     * One Runnable is reused for every delayed retry, so each posting just schedules another call
     * to login.
     */
    private final Runnable loginRetry = new Runnable() {
        @Override
        public void run() {
            login();
        }
    };

    /**
     * Each step below reads mContext, so super.initSdk runs first. The result of the ad SDK init
     * is only logged, so a failed ad init does not stop login. An exception anywhere in the block
     * is logged and swallowed, and any steps after the throwing call are skipped.
     */
    @Override
    public void initSdk(Context context) {
        super.initSdk(context);
        try {

            // GameCenterSDK.init has to come before login, because login goes through
            // GameCenterSDK.getInstance().
            GameCenterSDK.init(Const.APP_SECRET, mContext);

            login();

            InitParams params = new InitParams.Builder().setDebug(true).build();
            MobAdManager.getInstance().init(mContext, Const.APP_ID, params, new IInitListener() {
                @Override
                public void onSuccess() {
                    Log.i("hs_game", "广告初始化成功");
                }

                @Override
                public void onFailed(String reason) {
                    Log.e("hs_game", "广告初始化失败");
                }
            });
        } catch (Exception e) {
            Log.e("hs_game", "SDK初始化异常：" + e.getMessage());
        }
    }

    /**
     * Builds the ad objects up front so the first show call can load right away. Each init returns
     * early when its placement id in Const is empty, and the show methods then try the init again.
     */
    @Override
    public void initAd(Context context) {
        super.initAd(context);

        initNormalBanner();
        initInter();
        initInterVideo();
        initVideo();
        initFeedAd();
    }

    //加载Banner
    protected void initNormalBanner() {
        super.initNormalBanner();

        // An empty placement id or a null context leaves mBannerAd null, which showNormalBanner
        // answers with RET_ERROR.
        if (Const.AD_BANNER_ID.equals("") || mContext == null) {
            return;
        }

        // destroyNormalBanner also calls hideNormalBanner, so a re-init hides the container until
        // the new banner is ready.
        destroyNormalBanner();
        mBannerAd = new BannerAd((Activity) mContext, Const.AD_BANNER_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {

            // The view swap goes through runOnUiThread because it changes mBannerContainer, and
            // removeAllViews keeps exactly one banner view in the container. The ad view is
            // attached only here, after a successful load, not in showNormalBanner.
            @Override
            public void onAdReady() {
                Log.i("hs_game", "Banner加载成功");
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View view = mBannerAd.getAdView();
                        if (view != null && mBannerContainer != null) {
                            mBannerContainer.setVisibility(View.VISIBLE);
                            mBannerContainer.removeAllViews();
                            mBannerContainer.addView(view);
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                Log.i("hs_game", "Banner展示成功");
                if (onBannerListener != null) {
                    onBannerListener.onReceiveValue(Const.RET_SHOW);
                }
            }

            @Override
            public void onAdClose() {
                if (onBannerListener != null) {
                    onBannerListener.onReceiveValue(Const.RET_CLOSE);
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdFailed(String s) {

            }

            // Only the overload with a code reports RET_ERROR; the string-only overload above does
            // nothing.
            @Override
            public void onAdFailed(int i, String s) {
                Log.e("hs_game", "****Banner异常 code = " + i + " message = " + s);
                if (onBannerListener != null) {
                    onBannerListener.onReceiveValue(Const.RET_ERROR);
                }
            }
        });
    }

    /**
     * Each call starts a new load on the existing BannerAd. The container becomes visible at once,
     * and the ad view is put into it later by onAdReady.
     */
    @Override
    public void showNormalBanner(ValueCallback<Integer> call) {
        Log.i("hs_game", "showNormalBanner");

        if (mBannerAd == null) {
            initNormalBanner();
        }
        // The callback is stored after the lazy init, whose destroy call clears the listener.
        onBannerListener = call;

        // If the field is still null after the lazy init, the placement id is empty or the context
        // is null, so the caller gets RET_ERROR at once and no load starts.
        if (mBannerAd == null) {
            if (onBannerListener != null) {
                onBannerListener.onReceiveValue(Const.RET_ERROR);
            }
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        mBannerAd.loadAd();
    }

    /**
     * Only hides the container and keeps the BannerAd, so the next showNormalBanner loads with the
     * same object instead of building a new one.
     */
    @Override
    public void hideNormalBanner() {
        super.hideNormalBanner();

        if (mBannerContainer != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void destroyNormalBanner() {
        super.destroyNormalBanner();

        // The SDK object is released and the field set to null before the container is hidden, so
        // the next showNormalBanner rebuilds it through initNormalBanner.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        mBannerAd = null;

        hideNormalBanner();
    }

    //加载激励视频
    protected void initVideo() {
        // The ad is built here but not loaded. showVideo calls loadAd, and onAdSuccess plays the
        // video right away, so each showVideo call is one load-and-play cycle.
        super.initVideo();

        if (Const.AD_VIDEO_ID.equals("") || mContext == null) {
            return;
        }

        destroyVideo();

        try {
            mRewardVideoAd = new RewardVideoAd(mContext, Const.AD_VIDEO_ID, new IRewardVideoAdListener() {

                @Override
                public void onAdSuccess() {
                    Log.i("hs_game", "showVideo onAdSuccess");

                    // A load that succeeds but reports not ready gets RET_ERROR; the code does not
                    // wait or retry.
                    if (mRewardVideoAd.isReady()) {
                        mRewardVideoAd.showAd();
                    } else {
                        if (onVideoRewardListener != null) {
                            onVideoRewardListener.onReceiveValue(Const.RET_ERROR);
                        }
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e("hs_game", "showVideo onAdFailed message = " + reason);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.e("hs_game", "showVideo Failed code = " + i + " message = " + s);
                    if (onVideoRewardListener != null) {
                        onVideoRewardListener.onReceiveValue(Const.RET_ERROR);
                    }
                }

                @Override
                public void onAdClick(long l) {
                    Log.i("hs_game", "showVideo onAdClick");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.i("hs_game", "showVideo onVideoPlayStart");
                }

                @Override
                public void onVideoPlayComplete() {
                    Log.i("hs_game", "showVideo onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(String s) {
                    Log.e("hs_game", "showVideo onVideoPlayError message = " + s);
                }

                // For one play the caller can get RET_SUCC from onReward and RET_CLOSE from here,
                // so it must not treat the first callback as the end of the video.
                @Override
                public void onVideoPlayClose(long l) {
                    Log.i("hs_game", "showVideo onVideoPlayClose");
                    if (onVideoRewardListener != null) {
                        onVideoRewardListener.onReceiveValue(Const.RET_CLOSE);
                    }
                }

                @Override
                public void onLandingPageOpen() {
                    Log.i("hs_game", "showVideo onLandingPageOpen");
                }

                @Override
                public void onLandingPageClose() {
                    Log.i("hs_game", "showVideo onLandingPageClose");
                }

                // This is the only path that reports RET_SUCC; onVideoPlayComplete only logs, so a
                // video that finishes without onReward earns nothing here.
                @Override
                public void onReward(Object... objects) {
                    Log.i("hs_game", "showVideo onReward" + objects.toString());
                    if (onVideoRewardListener != null) {
                        onVideoRewardListener.onReceiveValue(Const.RET_SUCC);
                    }
                }

            });
        } catch (Exception e) {
            Log.e("hs_game", "激励视频异常：" + e.getMessage());
        }
    }

    @Override
    public void showVideo(ValueCallback<Integer> cb) {
        Log.i("hs_game", "showVideo");

        // The callback is stored after the lazy init, whose destroy call clears the listener.
        if (mRewardVideoAd == null) {
            initVideo();
        }
        onVideoRewardListener = cb;
        // Every call starts a new loadAd on the same RewardVideoAd, and the listener's onAdSuccess
        // plays it.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.loadAd();
        } else {
            if (onVideoRewardListener != null) {
                onVideoRewardListener.onReceiveValue(Const.RET_ERROR);
            }
        }
    }

    @Override
    public void destroyVideo() {
        super.destroyVideo();

        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = null;
    }

    //加载插屏
    protected void initInter() {
        super.initInter();

        if (Const.AD_INTER_ID.equals("") || mContext == null) {
            return;
        }

        // Same pattern as the banner: the old ad is released, then a new InterstitialAd is built
        // but not loaded until showInter.
        destroyInter();

        try {
            mNormalInterAd = new InterstitialAd((Activity) mContext, Const.AD_INTER_ID);
            mNormalInterAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    Log.i("hs_game", "initInter onAdReady");
                    mNormalInterAd.showAd();
                }

                @Override
                public void onAdShow() {
                    Log.i("hs_game", "initInter onAdShow");
                    if (onInterListener != null) {
                        onInterListener.onReceiveValue(Const.RET_SHOW);
                    }

                }

                @Override
                public void onAdClose() {
                    Log.i("hs_game", "initInter onAdClose");
                    if (onInterListener != null) {
                        onInterListener.onReceiveValue(Const.RET_CLOSE);
                    }
                }

                // The interstitial is the only ad type here that reports RET_CLICK to its caller.
                @Override
                public void onAdClick() {
                    if (onInterListener != null) {
                        onInterListener.onReceiveValue(Const.RET_CLICK);
                    }
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.e("hs_game", "initInter onAdFailed: code = " + i + " message = " + s);
                    if (onInterListener != null) {
                        onInterListener.onReceiveValue(Const.RET_ERROR);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("hs_game", "插屏初始化异常" + e.getMessage());
        }

    }

    /**
     * If isShow is false, no load starts and the caller gets RET_ERROR, the same code as a missing
     * ad. For example, showInter(false, cb) with a null field still runs initInter and still
     * answers RET_ERROR.
     */
    @Override
    public void showInter(boolean isShow, ValueCallback<Integer> cb) {
        Log.i("hs_game", "showInter");
        if (mNormalInterAd == null) {
            initInter();
        }
        // The callback is stored after the lazy init, whose destroy call clears the listener.
        onInterListener = cb;

        if (mNormalInterAd != null && isShow) {
            mNormalInterAd.loadAd();
        } else {
            if (onInterListener != null) {
                onInterListener.onReceiveValue(Const.RET_ERROR);
            }
        }
    }

    @Override
    public void destroyInter() {
        super.destroyInter();

        if (mNormalInterAd != null) {
            mNormalInterAd.destroyAd();
        }
        mNormalInterAd = null;
    }

    //加载插屏视频
    protected void initInterVideo() {
        super.initInterVideo();

        if (Const.AD_INTER_VIDEO_ID.equals("")) {
            return;
        }

        // Only the placement id is checked before the old ad is released; the new object is built
        // but not loaded until showInterVideo.
        destroyInterVideo();

        try {
            mInterVideoAd = new InterstitialVideoAd((Activity) mContext, Const.AD_INTER_VIDEO_ID, new IInterstitialVideoAdListener() {
                @Override
                public void onAdReady() {
                    Log.i("hs_game", "initInterVideo onAdReady");
                    //视频素材加载完成，展示广告
                    mInterVideoAd.showAd();
                }

                @Override
                public void onAdClose() {
                    Log.i("hs_game", "initInterVideo onAdClose");
                    if (onInterVideoListener != null) {
                        onInterVideoListener.onReceiveValue(Const.RET_CLOSE);
                    }
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onVideoPlayComplete() {
                    Log.i("hs_game", "initInterVideo onVideoPlayComplete");
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.e("hs_game", "initInterVideo onAdFailed code = " + i + " message = " + s);
                    if (onInterVideoListener != null) {
                        onInterVideoListener.onReceiveValue(Const.RET_ERROR);
                    }
                }

                @Override
                public void onAdShow() {
                    Log.i("hs_game", "initInterVideo InterVideoAdShow");
                    if (onInterVideoListener != null) {
                        onInterVideoListener.onReceiveValue(Const.RET_SHOW);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("hs_game", "插屏视频初始化异常" + e.getMessage());
        }
    }

    /**
     * Follows the same order as the other show methods: lazy init first, then the stored callback,
     * then loadAd, whose onAdReady plays the video. A false isShow or a missing ad gives
     * RET_ERROR.
     */
    @Override
    public void showInterVideo(boolean isShow, ValueCallback<Integer> cb) {
        Log.i("hs_game", "showInterVideo");
        if (mInterVideoAd == null) {
            initInterVideo();
        }

        onInterVideoListener = cb;
        if (mInterVideoAd != null && isShow) {
            mInterVideoAd.loadAd();
        } else if (onInterVideoListener != null) {
            onInterVideoListener.onReceiveValue(Const.RET_ERROR);
        }
    }

    @Override
    public void destroyInterVideo() {
        super.destroyInterVideo();

        if (mInterVideoAd != null) {
            mInterVideoAd.destroyAd();
        }
        mInterVideoAd = null;
    }

    /**
     * The type chooses the placement id: 0 banner, 1 inner, 2 inter, 3 icon. The caller's cb gets
     * either a JSON string describing the ad or RET_ERROR.toString(), never both for one load.
     */
    @Override
    public void createNativeAd(int type, ValueCallback<String> cb) {
        String adId;
        switch (type) {
            case 0:
                adId = Const.AD_NATIVE_BANNER_ID;
                break;
            case 1:
                adId = Const.AD_NATIVE_INNER_ID;
                break;
            case 2:
                adId = Const.AD_NATIVE_INTER_ID;
                break;
            case 3:
                adId = Const.AD_NATIVE_ICON_ID;
                break;
            // Any other type falls back to the inner id. For example, type 7 loads
            // AD_NATIVE_INNER_ID, yet the JSON still reports "type" as 7.
            default:
                adId = Const.AD_NATIVE_INNER_ID;
        }

        if (adId.equals("") || mContext == null) {
            if (cb != null) {
                cb.onReceiveValue(Const.RET_ERROR.toString());
            }
            return;
        }

        // A blank TextView stands in for the ad's view. It is added to mNativeContainer, passed to
        // the SDK's onAdShow and onAdClick, and removed from the container on a click or a failed
        // load.
        TextView native_view = new TextView(mContext);

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeContainer != null) {
                    mNativeContainer.addView(native_view);
                }
            }
        });

        // mNativeAd is replaced on every call without destroying the previous loader. Older
        // loaders are reached only through their nativeList entries, which store the loader of
        // their own request.
        final NativeAd[] loader = new NativeAd[1];
        // The one-element array lets the anonymous listener refer to the loader it is being passed
        // to, since a local variable cannot be read inside its own initializer.
        mNativeAd = loader[0] = new NativeAd(mContext, adId, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> nativeAdDataList) {
                Log.i("hs_game", "createNativeAd onAdSuccess");

                if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
                    // Only the first ad in the list is used, and any others are ignored.
                    INativeAdData nativeAdData = nativeAdDataList.get(0);
                    // The impression is reported as soon as the data arrives, before the caller
                    // draws anything. The placeholder is then set to GONE but stays in the
                    // container.
                    nativeAdData.onAdShow(native_view);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            native_view.setVisibility(View.GONE);
                        }
                    });

                    // This local hides the outer placement id. It is a fresh random id, and the
                    // caller must pass it back to reportAdClick to report the click and release
                    // this ad.
                    String adId = UUID.randomUUID().toString();
                    HashMap<String, Object> map = new HashMap<>();
                    // The entry keeps loader[0], not mNativeAd, because a later createNativeAd
                    // call may already have replaced mNativeAd.
                    map.put("ad", loader[0]);
                    map.put("view", native_view);
                    map.put("adId", adId);
                    map.put("addata", nativeAdData);
                    nativeList.add(map);

                    JSONObject res = new JSONObject();
                    try {
                        res.put("adId", adId);
                        res.put("clickBtnTxt", nativeAdData.getClickBnText());
                        res.put("creativeType", nativeAdData.getCreativeType()); //创意类型
                        res.put("interactionType", nativeAdData.getInteractionType()); //交互类型

                        String logoUrl = "";
                        if (nativeAdData.getLogoFile() != null) {
                            // String.replace removes every ".short.webp" in the URL. For example,
                            // "x/a.png.short.webp" becomes "x/a.png", and a URL without it is left
                            // unchanged.
                            logoUrl = nativeAdData.getLogoFile().getUrl().replace(".short.webp", "");
                        }

                        res.put("logoUrl", logoUrl);
                        // "type" echoes the requested type and "state" is always 1 on this success
                        // path, so the caller can match the reply to its request.
                        res.put("type", type);
                        res.put("state", 1);

                        JSONArray imgUrlList = new JSONArray();
                        // The image list is built from getImgFiles. When there are no files, it
                        // falls back to the logo URL, and stays empty when there is no logo
                        // either.
                        List<INativeAdFile> imgUrlFiles = nativeAdData.getImgFiles();
                        if (imgUrlFiles != null && imgUrlFiles.size() > 0) {
                            for (INativeAdFile file : imgUrlFiles) {
                                imgUrlList.put(file.getUrl().replace(".short.webp", ""));
                            }
                        } else if (!logoUrl.equals("")) {
                            imgUrlList.put(logoUrl);
                        }
                        res.put("imgUrlList", imgUrlList);
                        // "icon" is always an empty string; icon URLs go into iconUrlList, which
                        // is empty when the ad has no icon files.
                        res.put("icon", "");

                        JSONArray iconUrlList = new JSONArray();
                        List<INativeAdFile> iconUrlFiles = nativeAdData.getIconFiles();
                        if (iconUrlFiles != null && iconUrlFiles.size() > 0) {
                            for (INativeAdFile file : iconUrlFiles) {
                                iconUrlList.put(file.getUrl().replace(".short.webp", ""));
                            }
                        }
                        res.put("iconUrlList", iconUrlList);
                        res.put("title", nativeAdData.getTitle());
                        res.put("desc", nativeAdData.getDesc());

                        if (cb != null) {
                            cb.onReceiveValue(res.toString());
                        }

                    } catch (JSONException e) {
                        Log.e("hs_game", "createNativeAd 异常 error" + e.getMessage());
                        if (cb != null) {
                            cb.onReceiveValue(Const.RET_ERROR.toString());
                        }
                    }

                } else {
                    // A null or empty data list is reported to the caller as RET_ERROR.
                    if (cb != null) {
                        cb.onReceiveValue(Const.RET_ERROR.toString());
                    }
                }
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {

            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.e("hs_game", "createNativeAd onAdFailed errorCode = " + nativeAdError.getCode() + " errorMsg = " + nativeAdError.getMsg());
                // A failed request takes its placeholder out and releases its loader.
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mNativeContainer != null) {
                            mNativeContainer.removeView(native_view);
                        }
                    }
                });
                // The failure releases loader[0] rather than mNativeAd, which may already belong
                // to a newer request. No nativeList entry exists for a failed load, so there is
                // nothing to remove.
                loader[0].destroyAd();
                if (cb != null) {
                    cb.onReceiveValue(Const.RET_ERROR.toString());
                }
            }
        });

        // At this point mNativeAd is still the loader built just above, so this starts this call's
        // request.
        mNativeAd.loadAd();
    }

    /**
     * Looks up the entry whose id matches, passes the click and the placeholder view to the SDK,
     * removes the placeholder from the container, destroys that loader and drops the entry. So
     * each id works once, and an unknown id does nothing.
     */
    @Override
    public void reportAdClick(String adId) {
        super.reportAdClick(adId);

        if (adId == null && mContext == null) {
            return;
        }

        for (Iterator<HashMap<String, Object>> it = nativeList.iterator(); it.hasNext(); ) {
            HashMap<String, Object> map = it.next();
            if (map.get("adId").equals(adId)) {

                View native_view = (View) map.get("view");
                INativeAdData nativeAdData = (INativeAdData) map.get("addata");
                NativeAd ad = (NativeAd) map.get("ad");

                // The SDK click is reported only when both the data and the view are present, but
                // the loader is destroyed and the entry removed either way.
                if (nativeAdData != null && native_view != null) {
                    nativeAdData.onAdClick(native_view);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mNativeContainer != null) {
                                mNativeContainer.removeView(native_view);
                            }
                        }
                    });
                }

                if (ad != null) {
                    ad.destroyAd();
                }

                // Removing through the list instead of the iterator is safe only because the loop
                // breaks at once; another it.next() would throw ConcurrentModificationException.
                nativeList.remove(map);
                map.clear();

                break;
            }
        }
    }

    /**
     * Building the splash object is the only call that starts the ad; there is no separate load or
     * show call. The cb gets null after a dismiss, after a coded failure, or when the id is empty
     * or the context is null, so null means "go on" whatever the outcome.
     */
    @Override
    public void showSplashAd(ValueCallback cb) {
        Log.i("hs_game", "showSplashAd");

        try {

            if (Const.AD_SPLASH_ID.equals("") || mContext == null) {
                if (cb != null) {
                    cb.onReceiveValue(null);
                }
                return;
            }

            // The title comes from the inherited mAppName; the description is left empty.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3000)
                    .setTitle(mAppName)
                    .setDesc("")
                    .build();

            ISplashAdListener adListener = new ISplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i("hs_game", "showSplashAd onAdDismissed");
                    if (cb != null) {
                        cb.onReceiveValue(null);
                    }

                    // Each call sets only one of the two splash fields, so the else-if releases
                    // whichever one this call created, and the field goes back to null.
                    if (mLandSplashAd != null) {
                        mLandSplashAd.destroyAd();
                        mLandSplashAd = null;
                    } else if (mSplashAd != null) {
                        mSplashAd.destroyAd();
                        mSplashAd = null;
                    }
                }

                @Override
                public void onAdShow(String s) {
                    Log.i("hs_game", "showSplashAd onAdShow");
                }

                @Override
                public void onAdShow() {
                    Log.i("hs_game", "showSplashAd onAdShow");
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.i("hs_game", "showSplashAd onAdFailed code = " + i + " message = " + s);

                    if (cb != null) {
                        cb.onReceiveValue(null);
                    }

                    if (mLandSplashAd != null) {
                        mLandSplashAd.destroyAd();
                        mLandSplashAd = null;
                    } else if (mSplashAd != null) {
                        mSplashAd.destroyAd();
                        mSplashAd = null;
                    }
                }
            };

            Log.i("hs_game", mContext.getPackageName());

            // The inherited isLandScape picks the landscape or portrait class; both get the same
            // listener and params.
            if (isLandScape) {
                mLandSplashAd = new LandSplashAd((Activity) mContext, Const.AD_SPLASH_ID, adListener, splashAdParams);
            } else {
                mSplashAd = new SplashAd((Activity) mContext, Const.AD_SPLASH_ID, adListener, splashAdParams);
            }

        } catch (Exception e) {
            Log.e("hs_game", "showSplashAd 异常: " + e.getMessage());
        }
    }

    /**
     * Does nothing, and schedules no retry, when mContext is null. There is no retry count, so a
     * login that keeps failing is tried again every 2000 ms without end.
     */
    @Override
    protected void login() {
        super.login();

        try {
            if (mContext != null) {
                GameCenterSDK.getInstance().doLogin(mContext, new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("hs_game", "登入成功");

                        // Const.show_authorize decides whether the verification check runs before
                        // the splash ad; either way, a successful start ends in
                        // SplashActivity.app.showSplashAd().
                        if (Const.show_authorize) {
                            verified();
                        } else {
                            SplashActivity.app.showSplashAd();
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        Log.e("hs_game", "登录失败 错误码:" + i + " 错误信息: " + s);
                        // A failed login is tried again after a pause, not straight from the
                        // failure callback. An exception thrown while starting the login is
                        // retried in the same way, so it does not recurse.
                        new Handler(Looper.getMainLooper()).postDelayed(loginRetry, 2000);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("hs_game", "登入异常：" + e.getMessage());
            new Handler(Looper.getMainLooper()).postDelayed(loginRetry, 2000);
        }
    }

    /**
     * Asks the game-center SDK for verification info and treats a successful result string as an
     * age.
     */
    @Override
    protected void verified() {
        super.verified();
        //游戏实名认证
        try {
            if (mContext != null) {
                GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // For example, "17" finishes the activity and "18" goes on to the
                            // splash ad. A string that is not a number throws
                            // NumberFormatException, which is caught and printed, so neither
                            // branch runs.
                            if (Integer.parseInt(s) < 18) {
                                Log.w("hs_game", "已实名但未成年，退出游戏");
                                ((Activity) mContext).finish();
                            } else {
                                Log.i("hs_game", "已实名且已成年");
                                SplashActivity.app.showSplashAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        //code: 1012 实名认证失败,但还可以继续玩游戏
                        //code: 1013 实名认证失败,退出游戏
                        if (i != 1013) {
                            Log.e("hs_game", "实名认证失败，但还可以继续玩游戏");
                            SplashActivity.app.showSplashAd();
                        } else {
                            Log.e("hs_game", "实名认证失败，退出游戏");
                            ((Activity) mContext).finish();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("hs_game", "实名认证异常：" + e.getMessage());
        }
    }

    //退出游戏
    @Override
    public void logout() {
        // The game-center SDK's onExit handles the exit step, and this class acts only when
        // exitGame is called.
        super.logout();

        try {
            if (mContext != null) {
                //游戏退出
                GameCenterSDK.getInstance().onExit((Activity) mContext, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        // The ad SDK is shut down only when the player exits, so ads keep working
                        // after a cancel.
                        MobAdManager.getInstance().exit(mContext);
                        // The order matters: the ad SDK is shut down and both activities are
                        // finished before System.exit(0) ends the process, so nothing runs after
                        // it.
                        SplashActivity.app.finish();
                        ((Activity) mContext).finish();
                        System.exit(0);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("hs_game", "退出异常：" + e.getMessage());
        }
    }

    //更多游戏调用
    @Override
    public void moreGame() {
        // Unlike the other calls, this one reads no context, so there is no mContext check; an
        // exception is only logged.
        super.moreGame();

        try {
            GameCenterSDK.getInstance().jumpLeisureSubject();
        } catch (Exception e) {
            Log.e("hs_game", "更多精彩异常：" + e.getMessage());
        }
    }
}
