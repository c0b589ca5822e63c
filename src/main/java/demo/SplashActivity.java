/*
 * Startup activity: onCreate stores itself in app and starts the SDK, and once login and the
 * real-name check pass, showSplashAd runs the splash and then hands this activity to initAd.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.tm.mnss.nearme.gamecenter.R;

import sdk.OppoAd;

/**
 * 启动页: 初始化sdk, 登录与实名认证通过后显示开屏广告, 结束后绑定广告容器
 */
public class SplashActivity extends Activity {

    public static SplashActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        setContentView(R.layout.activity_splash);

        OppoAd.getInstance().initSdk(this);
    }

    //由登录/实名认证成功后调用
    public void showSplashAd() {
        OppoAd.getInstance().showSplashAd(new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                // The value passed to the callback is ignored, so initAd runs on whatever outcome
                // the splash reports.
                OppoAd.getInstance().initAd(SplashActivity.this);
            }
        });
    }
}
