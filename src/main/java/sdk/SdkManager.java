/*
 * Provides a base ad and account layer in which every method logs, and some show calls report a
 * result straight away instead of loading an ad. initSdk stores the context and reads the app name
 * and orientation through Utils. initAd stores the context again and looks up three container
 * views in the activity layout. The listener and container fields are protected, so subclasses can
 * share them: hide and destroy methods null the listener fields, and initAd fills the containers.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.tm.mnss.nearme.gamecenter.R;

import constant.Const;

import utils.Utils;

/**
 * sdk管理类
 */
public class SdkManager {
    //游戏名
    protected String mAppName = "";
    //横竖屏标识
    protected boolean isLandScape = false;

    //上下文
    protected Context mContext;

    //广告回调
    protected ValueCallback<Integer> onBannerListener;
    /**
     * No show method in this class stores its argument in these fields, so they stay null unless a
     * subclass assigns them.
     */
    protected ValueCallback<Integer> onInterListener;
    protected ValueCallback<Integer> onInterVideoListener;
    protected ValueCallback<Integer> onVideoRewardListener;
    protected ValueCallback<Integer> onFeedListener;

    //广告容器
    protected FrameLayout mBannerContainer;
    /**
     * These stay null until initAd runs with a non-null Activity. findViewById also returns null
     * if the current layout lacks the matching id.
     */
    protected FrameLayout mFeedContainer;
    protected FrameLayout mNativeContainer;


    protected void initNormalBanner() {
        Log.i("hs_game", "SdkManager initNormalBanner: " + Const.AD_BANNER_ID);

    }


    /**
     * 显示banner
     */
    public void showNormalBanner(ValueCallback<Integer> listener) {
        Log.i("hs_game", "SdkManager showNormalBanner");


        // The failure code is delivered synchronously on the caller's thread, before
        // showNormalBanner returns. A null listener means nothing is reported.
        if (listener != null) {
            listener.onReceiveValue(Const.RET_ERROR);
        }
    }

    /**
     * 隐藏banner
     */
    public void hideNormalBanner() {
        Log.i("hs_game", "SdkManager hideNormalBanner");

        // Only the reference is dropped, and the previous listener is not told that the banner was
        // hidden.
        onBannerListener = null;
    }

    /**
     * 销毁banner
     */
    public void destroyNormalBanner() {
        Log.i("hs_game", "SdkManager destroyNormalBanner");
    }


    protected void initVideo() {
        Log.i("hs_game", "SdkManager initVideo adId = " + Const.AD_VIDEO_ID);
    }

    /**
     * 显示激励视频
     */
    public void showVideo(ValueCallback<Integer> callback) {
        // Unlike showNormalBanner, this never invokes the callback, so a caller waiting for a
        // reward result receives nothing.
        Log.i("hs_game", "SdkManager showVideo");

    }

    /**
     * 销毁激励视频
     */
    public void destroyVideo() {
        Log.i("hs_game", "SdkManager destroyVideo");
        onVideoRewardListener = null;
    }


    protected void initInter() {
        Log.i("hs_game", "SdkManager initInter adId = " + Const.AD_INTER_ID);
    }

    /**
     * 显示插屏
     */
    public void showInter(boolean isShow, ValueCallback<Integer> callback) {
        Log.i("hs_game", "SdkManager showInter");


        // The isShow flag is ignored; a non-null callback always receives Const.RET_ERROR.
        if (callback != null) {
            // This result is delivered synchronously, before showInter returns.
            callback.onReceiveValue(Const.RET_ERROR);
        }
    }

    /**
     * 销毁插屏
     */
    public void destroyInter() {
        Log.i("hs_game", "SdkManager destroyInter");
        onInterListener = null;
    }

    protected void initInterVideo() {
        Log.i("hs_game", "SdkManager initInterVideo adId = " + Const.AD_INTER_VIDEO_ID);
    }

    /**
     * 显示插屏视频
     */
    public void showInterVideo(boolean isShow, ValueCallback<Integer> callback) {
        // The callback is never invoked here either, and isShow has no effect.
        Log.i("hs_game", "SdkManager showInterVideo");

    }

    /**
     * 销毁插屏视频
     */
    public void destroyInterVideo() {
        Log.i("hs_game", "SdkManager destroyInterVideo");
        onInterVideoListener = null;
    }


    /**
     * The type argument is unused here.
     */
    public void createNativeAd(int type, ValueCallback<String> callback) {
        Log.i("hs_game", "SdkManager createNativeAd");

        if (callback != null) {
            // The callback takes a String, so the status is passed as the text form of
            // Const.RET_ERROR rather than as an Integer.
            callback.onReceiveValue(Const.RET_ERROR.toString());
        }
    }

    /**
     * 上报广告的点击事件
     */
    public void reportAdClick(String adId) {
        Log.i("hs_game", "SdkManager reportAdClick adId = " + adId);
    }

    /**
     * 显示开屏广告
     */
    public void showSplashAd(ValueCallback callback) {
        Log.i("hs_game", "SdkManager showSplashAd adId = " + Const.AD_SPLASH_ID);

        if (callback != null) {
            // The splash callback receives null instead of a status code, so the call itself is
            // the only signal that the splash step finished.
            callback.onReceiveValue(null);
        }
    }


    protected void initFeedAd() {
        Log.i("hs_game", "SdkManager initFeedAd adId = " + Const.AD_FEED_ID);
    }

    /**
     * 显示自渲染广告
     */
    public void showFeedAd(ValueCallback<Integer> listener) {
        Log.i("hs_game", "SdkManager showFeedAd");


        if (listener != null) {
            // The feed path reports failure the same way as the banner path, synchronously and
            // only to a non-null listener.
            listener.onReceiveValue(Const.RET_ERROR);
        }
    }

    public void destroyFeedAd() {
        Log.i("hs_game", "SdkManager destroyFeedAd");
    }

    protected void login() {
        Log.i("hs_game", "SdkManager login");
    }

    protected void verified() {
        Log.i("hs_game", "SdkManager verified");
    }

    /**
     * 初始化应用信息
     */
    public void initSdk(Context context) {
        Log.i("hs_game", "SdkManager initSdk");

        // The context is stored even when it is null. In that case mAppName and isLandScape keep
        // their earlier values, which start as "" and false.
        this.mContext = context;

        if (null != this.mContext) {
            mAppName = Utils.getAppName(this.mContext);
            isLandScape = Utils.isLandScape(this.mContext);
        }
    }

    public void initAd(Context context) {
        Log.i("hs_game", "SdkManager initAd");

        // This overwrites the context stored by initSdk. The casts below throw ClassCastException
        // if the context is not an Activity.
        this.mContext = context;

        if (null != this.mContext) {
            //1.banner
            mBannerContainer = ((Activity) mContext).findViewById(R.id.bannerContainer);

            //2.feed
            mFeedContainer = ((Activity) mContext).findViewById(R.id.feedContainer);

            //3.native
            mNativeContainer = ((Activity) mContext).findViewById(R.id.nativeContainer);
        }

    }


    /**
     * 注销
     */
    public void logout() {
        // logout and moreGame only log and change no state.
        Log.i("hs_game", "SdkManager logout");


    }

    /**
     * 更多游戏
     */
    public void moreGame() {
        Log.i("hs_game", "SdkManager moreGame");


    }

}
