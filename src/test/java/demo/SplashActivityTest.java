/*
 * Robolectric tests of the launch flow, where TestApp.launch builds the activity and drains the
 * main looper so the SDKs' posted callbacks for login, real-name result and splash have all run
 * before the log is read. GameCenterSDK's static fields steer the game centre: verifiedInfo sets
 * the real-name answer and loginFailures sets how many logins fail first.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.nearme.game.sdk.GameCenterSDK;
import com.tm.mnss.nearme.gamecenter.R;

import constant.Const;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import sdk.OppoAd;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * These statics outlive a test, so each test ends by putting back verifiedInfo 30, which
     * passes the check, and zero failing logins.
     */
    @After
    public void adultAgain() {
        GameCenterSDK.verifiedInfo = 30;
        GameCenterSDK.loginFailures = 0;
    }

    @Test
    public void startRunsSplashThenBindsContainers() {
        SplashActivity activity = TestApp.launch();

        assertSame(activity, SplashActivity.app);
        assertTrue(TestApp.logged("hs_game", "已实名且已成年"));
        // The splash title is the app name, which UtilsTest reads as 小游戏, and 100005 is
        // Const.AD_SPLASH_ID.
        assertTrue(TestApp.logged("mobad_stub", "SplashAd 100005 shows: 小游戏"));
        assertTrue(TestApp.logged("hs_game", "SdkManager initAd"));

        FrameLayout banner = activity.findViewById(R.id.bannerContainer);
        TestApp.Results<Integer> results = new TestApp.Results<>();
        // initAd has already bound the banner container, so one show adds exactly one child and
        // answers RET_SHOW once.
        OppoAd.getInstance().showNormalBanner(results);
        TestApp.idle();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList(Const.RET_SHOW), results.values);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSplashIsLandSplashAd() {
        TestApp.launch();

        assertTrue(TestApp.logged("mobad_stub", "LandSplashAd 100005 shows: 小游戏"));
        assertTrue(TestApp.logged("hs_game", "SdkManager initAd"));
    }

    @Test
    public void failedLoginIsTriedAgainAfterAPause() {
        // Two logins fail, and the next attempt is posted with a delay, so no splash shows until
        // the looper is moved on 5 seconds.
        GameCenterSDK.loginFailures = 2;
        TestApp.launch();
        assertFalse(TestApp.logged("hs_game", "showSplashAd"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(TestApp.logged("hs_game", "showSplashAd"));
    }

    @Test
    public void realNameCheck() {
        // Traced outcomes: 17 and 1013 finish the activity before any splash, 1012 logs the
        // failure yet goes on to the splash, and 18 goes on.
        GameCenterSDK.verifiedInfo = 17;
        SplashActivity activity = TestApp.launch();
        assertTrue(activity.isFinishing());
        assertFalse(TestApp.logged("hs_game", "showSplashAd"));

        GameCenterSDK.verifiedInfo = 1013;
        assertTrue(TestApp.launch().isFinishing());
        assertFalse(TestApp.logged("hs_game", "showSplashAd"));

        GameCenterSDK.verifiedInfo = 1012;
        activity = TestApp.launch();
        assertFalse(activity.isFinishing());
        assertTrue(TestApp.logged("hs_game", "实名认证失败，但还可以继续玩游戏"));
        assertTrue(TestApp.logged("hs_game", "showSplashAd"));

        // Earlier launches in this test already logged showSplashAd, so the log is cleared to
        // prove that the launch with 18 shows the splash itself.
        ShadowLog.clear();
        GameCenterSDK.verifiedInfo = 18;
        TestApp.launch();
        assertTrue(TestApp.logged("hs_game", "showSplashAd"));
    }
}
