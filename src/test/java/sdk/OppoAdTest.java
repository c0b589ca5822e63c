/*
 * Robolectric tests of the OppoAd singleton, each run after a fresh launch has already called
 * initAd. Banner, video, interstitial and interstitial video answer Const codes through a
 * ValueCallback, while native ads answer a JSON string. TestApp.idle drains the SDK's main-thread
 * posts so that answers are in place before they are asserted. Several tests destroy an ad and
 * then show it again to prove that the next show builds a working ad.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.tm.mnss.nearme.gamecenter.R;

import constant.Const;

import demo.SplashActivity;
import demo.TestApp;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OppoAdTest {

    private final OppoAd ad = OppoAd.getInstance();
    private SplashActivity activity;

    @Before
    public void start() {
        activity = TestApp.launch();
    }

    @Test
    public void bannerShowsOnceHidesAndComesBackAfterDestroy() {
        FrameLayout container = activity.findViewById(R.id.bannerContainer);
        TestApp.Results<Integer> first = new TestApp.Results<>();
        ad.showNormalBanner(first);
        TestApp.idle();
        // A second show on a banner already showing adds no second view but still answers
        // RET_SHOW.
        ad.showNormalBanner(first);
        TestApp.idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList(Const.RET_SHOW, Const.RET_SHOW), first.values);

        TestApp.Results<Integer> hidden = new TestApp.Results<>();
        ad.showNormalBanner(hidden);
        // The hide comes before idle runs the posted load, so this callback never gets an answer.
        ad.hideNormalBanner();
        TestApp.idle();
        assertEquals(Collections.emptyList(), hidden.values);
        // Hiding twice must still leave the container GONE.
        ad.hideNormalBanner();
        TestApp.idle();
        assertEquals(View.GONE, container.getVisibility());

        // After destroy the container stays GONE, and the next show makes it VISIBLE with one
        // child, so the old view is not left beside the new one.
        ad.destroyNormalBanner();
        TestApp.idle();
        assertEquals(View.GONE, container.getVisibility());
        TestApp.Results<Integer> again = new TestApp.Results<>();
        ad.showNormalBanner(again);
        TestApp.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList(Const.RET_SHOW), again.values);
    }

    @Test
    public void videoRewardsThenClosesAlsoAfterDestroy() {
        for (int round = 0; round < 2; round++) {
            TestApp.Results<Integer> results = new TestApp.Results<>();
            ad.showVideo(results);
            TestApp.idle();
            // The SDK plays start, complete, reward and close, and the callback sees only RET_SUCC
            // then RET_CLOSE; the second round shows a new ad after destroyVideo.
            assertEquals(Arrays.asList(Const.RET_SUCC, Const.RET_CLOSE), results.values);
            ad.destroyVideo();
        }
    }

    @Test
    public void interShowsClosesOrRefusesAlsoAfterDestroy() {
        for (int round = 0; round < 2; round++) {
            TestApp.Results<Integer> refused = new TestApp.Results<>();
            // Passing false gets only RET_ERROR and nothing is shown.
            ad.showInter(false, refused);
            TestApp.idle();
            assertEquals(Arrays.asList(Const.RET_ERROR), refused.values);

            TestApp.Results<Integer> results = new TestApp.Results<>();
            ad.showInter(true, results);
            TestApp.idle();
            // The SDK's onAdShow then onAdClose arrive as RET_SHOW, RET_CLOSE.
            assertEquals(Arrays.asList(Const.RET_SHOW, Const.RET_CLOSE), results.values);
            ad.destroyInter();
        }
    }

    @Test
    public void interVideoShowsClosesOrRefusesAlsoAfterDestroy() {
        for (int round = 0; round < 2; round++) {
            TestApp.Results<Integer> refused = new TestApp.Results<>();
            ad.showInterVideo(false, refused);
            TestApp.idle();
            assertEquals(Arrays.asList(Const.RET_ERROR), refused.values);

            TestApp.Results<Integer> results = new TestApp.Results<>();
            // The video's onVideoPlayComplete, which comes between show and close, adds no code of
            // its own.
            ad.showInterVideo(true, results);
            TestApp.idle();
            assertEquals(Arrays.asList(Const.RET_SHOW, Const.RET_CLOSE), results.values);
            ad.destroyInterVideo();
        }
    }

    /**
     * createNativeAd must answer exactly once, and its JSON string is parsed so the fields can be
     * checked.
     */
    private JSONObject createNative(int type) throws Exception {
        TestApp.Results<String> results = new TestApp.Results<>();
        ad.createNativeAd(type, results);
        TestApp.idle();
        assertEquals(1, results.values.size());
        return new JSONObject(results.values.get(0));
    }

    @Test
    public void nativeAdAnswersJsonAndLeavesHiddenPlaceholder() throws Exception {
        FrameLayout container = activity.findViewById(R.id.nativeContainer);
        JSONObject banner = createNative(0);
        JSONObject icon = createNative(3);

        // Each created native ad adds one view to the native container, kept GONE as a
        // placeholder, and the two ads get different adId values.
        assertEquals(2, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertNotEquals(banner.getString("adId"), icon.getString("adId"));
        assertEquals(3, icon.getInt("type"));
        assertEquals(1, icon.getInt("state"));
        assertEquals("Ad " + Const.AD_NATIVE_ICON_ID, icon.getString("title"));
        assertEquals("Ad " + Const.AD_NATIVE_ICON_ID + " description", icon.getString("desc"));
        assertEquals("Open " + Const.AD_NATIVE_ICON_ID, icon.getString("clickBtnTxt"));
        String base = "https://ads.example/" + Const.AD_NATIVE_ICON_ID;
        assertEquals(base + "/logo.png", icon.getString("logoUrl"));
        assertEquals(base + "/image.jpg", icon.getJSONArray("imgUrlList").getString(0));
        assertEquals(base + "/icon.png", icon.getJSONArray("iconUrlList").getString(0));
        // The icon field is an empty string, and the icon URL is in iconUrlList instead.
        assertEquals("", icon.getString("icon"));

        // Type 7 takes its texts from AD_NATIVE_INNER_ID.
        assertEquals("Ad " + Const.AD_NATIVE_INNER_ID, createNative(7).getString("title"));
    }

    @Test
    public void nativeClickRemovesOnlyThatAd() throws Exception {
        FrameLayout container = activity.findViewById(R.id.nativeContainer);
        TestApp.Results<String> results = new TestApp.Results<>();
        ad.createNativeAd(0, results);
        ad.createNativeAd(3, results);
        TestApp.idle();
        String first = new JSONObject(results.values.get(0)).getString("adId");
        String second = new JSONObject(results.values.get(1)).getString("adId");
        View secondView = container.getChildAt(1);

        // Clicking the first ad removes only its view and destroys only its NativeAd, and the
        // second view moves to index 0.
        ad.reportAdClick(first);
        TestApp.idle();
        assertEquals(1, container.getChildCount());
        assertEquals(secondView, container.getChildAt(0));
        assertTrue(TestApp.logged("mobad_stub", "native " + Const.AD_NATIVE_BANNER_ID + " destroyed"));
        assertFalse(TestApp.logged("mobad_stub", "native " + Const.AD_NATIVE_ICON_ID + " destroyed"));

        // An unknown id, or a second click on an ad already removed, changes nothing.
        ad.reportAdClick("unknown");
        ad.reportAdClick(first);
        TestApp.idle();
        assertEquals(1, container.getChildCount());

        ad.reportAdClick(second);
        TestApp.idle();
        assertEquals(0, container.getChildCount());
        // The click is passed on to that ad's data, which logs it under mobad_stub.
        assertTrue(TestApp.logged("mobad_stub", "native " + Const.AD_NATIVE_ICON_ID + " click"));
    }

    @Test
    public void emptySlotIdsAnswerError() {
        String[] ids = {Const.AD_BANNER_ID, Const.AD_VIDEO_ID, Const.AD_INTER_ID, Const.AD_INTER_VIDEO_ID,
                Const.AD_NATIVE_INNER_ID};
        // The ads are destroyed first so that each show must build a new ad and meet the blank id.
        ad.destroyNormalBanner();
        ad.destroyVideo();
        ad.destroyInter();
        ad.destroyInterVideo();
        // Const's statics persist across tests, so the finally block puts the real ids back.
        Const.AD_BANNER_ID = Const.AD_VIDEO_ID = Const.AD_INTER_ID = Const.AD_INTER_VIDEO_ID = "";
        Const.AD_NATIVE_INNER_ID = "";
        try {
            TestApp.Results<Integer> results = new TestApp.Results<>();
            ad.showNormalBanner(results);
            ad.showVideo(results);
            ad.showInter(true, results);
            ad.showInterVideo(true, results);
            TestApp.Results<String> nativeResults = new TestApp.Results<>();
            ad.createNativeAd(1, nativeResults);
            TestApp.idle();
            // Each of the four shows answers RET_ERROR once, native answers the code as the text
            // "-1", and nothing native is logged.
            assertEquals(Collections.nCopies(4, Const.RET_ERROR), results.values);
            assertEquals(Arrays.asList(Const.RET_ERROR.toString()), nativeResults.values);
            assertFalse(TestApp.logged("mobad_stub", "native"));
        } finally {
            Const.AD_BANNER_ID = ids[0];
            Const.AD_VIDEO_ID = ids[1];
            Const.AD_INTER_ID = ids[2];
            Const.AD_INTER_VIDEO_ID = ids[3];
            Const.AD_NATIVE_INNER_ID = ids[4];
        }
    }

    @Test
    public void logoutOpensExitDialogThatCancelsKeepingAds() {
        // logout shows an exit dialog, and its negative button dismisses it without finishing the
        // activity or calling the ad SDK's exit, which would log "exit".
        ad.logout();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(TestApp.logged("mobad_stub", "exit"));
    }

    @Test
    public void moreGameOpensGameCentrePage() {
        // The game centre writes the page opening to its log.
        ad.moreGame();
        assertTrue(TestApp.logged("gamecenter_stub", "more games page opens"));
    }
}
