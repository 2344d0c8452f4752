/*
 * Robolectric tests that drive the activity and AdHelper against the ad classes. Those classes
 * post their answers to the paused main looper and log them, so each test idles the looper and
 * then reads the logs or counts callback runs. Before each test the activity is built and set up,
 * which runs the SDK init, the ad scene and a splash. After each test the slot ids that the tests
 * overwrite are put back, since AdHelper keeps them in static fields that every test shares.
 * Mockito construction mocks replace one ad class inside a block, so a test can catch its listener
 * and fire failures by hand.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.after;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdParams;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private ActivityController<UnityPlayerActivity> game;
    private UnityPlayerActivity activity;
    /**
     * Counts runs of the callbacks handed to initSplash. JUnit makes a new instance for each test,
     * so it starts at 0 every time.
     */
    private int calls;

    @Before
    public void startGame() {
        // This flag is static and shared, so it is set again before each activity is built.
        AdManager.isShowInsertAd = true;
        // setup() drives create, start, resume and visible, so onCreate has already initialised
        // the SDKs and asked for the splash before the test body runs.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = game.get();
        // Flushes the posted answers, so the splash from onCreate has filled, shown and been
        // dismissed before any test starts.
        idle();
    }

    @After
    public void restoreIds() {
        // insertID goes back to the slot whose log lines the interstitial tests expect. The others
        // go back to empty, which emptyIdsBuildNothing relies on because it sets only insertID
        // itself.
        AdHelper.insertID = "851611";
        AdHelper.insertVideoID = "";
        AdHelper.nativeBannerID = "";
        AdHelper.nativeVideoID = "";
        AdHelper.nativeAdvanceID = "";
    }

    private static void idle() {
        // Runs every task that is due on the paused main looper. Ad answers are posted there, so
        // none of them arrives until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects only the message text logged under one tag, in the order it was logged.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Counts exact repeats of one message, for checks where a line may be logged more than once.
     */
    private int count(String tag, String msg) {
        return Collections.frequency(logs(tag), msg);
    }

    @Test
    public void startInitialisesSdksAndShowsUnityView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // setContentView made the Unity view the first child of the content frame.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // Both SDKs logged their init, which shows onCreate called them with the app id and the
        // secret.
        assertTrue(logs("MobAdManager").contains("init YOUR_APP_ID"));
        assertTrue(logs("GameCenterSDK").contains("init for com.unity3d.player"));
        // The scene setup is expected to record the activity and build these ads straight away.
        // The insert-video ad and the native advance, banner and video ads are built only in tests
        // that first set their ids.
        assertSame(activity, AdHelper.mNowActivity);
        assertTrue(AdHelper.rewardVideoAd != null && AdHelper.insertAd != null && AdHelper.bannerAd != null);
        assertTrue(AdHelper.nativeInsertAd != null && AdHelper.nativeTempletAd != null);
    }

    @Test
    public void splashShowsAfterLoginThenRunsCall() {
        // The splash from setUp already ran in full: its load filled, one posted answer showed and
        // dismissed it, and then its destroyAd was called, so exactly these three lines are
        // logged.
        assertEquals(Arrays.asList("851617 filled", "851617 shown: 不休止的冒险 大家一起来冒险!, dismissed",
                "851617 destroyed"), logs("SplashAd"));
        // While the SDK is still on, a new splash ends with its call run exactly once.
        AdHelper.initSplash(activity, () -> calls++);
        idle();
        assertEquals(1, calls);
    }

    @Test
    public void splashFailuresRunCallOnceAndFailedLoginShowsNone() {
        // Cleared so that the emptiness check below sees only this splash.
        ShadowLog.clear();
        // Re-inits the game SDK with a different secret. As the test name says, the login fails,
        // so no SplashAd line is logged, yet the call still runs once.
        GameCenterSDK.init("", activity);
        AdHelper.initSplash(activity, () -> calls++);
        idle();
        assertTrue(logs("SplashAd").isEmpty());
        assertEquals(1, calls);

        // The login is restored but the ad SDK is turned off, so the splash load fails with the
        // not-initialised code and the call still runs, making the count 2.
        GameCenterSDK.init(AdHelper.appSecret, activity);
        MobAdManager.getInstance().exit(activity);
        AdHelper.initSplash(activity, () -> calls++);
        idle();
        assertEquals(2, calls);

        // The listener is the third constructor argument. Each splash gets two failures, through
        // either overload and in either order, yet each splash adds only one call, taking the
        // count from 2 to 4. So a splash's call must run at most once, whichever failure arrives
        // first.
        final ISplashAdListener[] listener = new ISplashAdListener[1];
        try (MockedConstruction<SplashAd> splash = mockConstruction(SplashAd.class,
                (ad, context) -> listener[0] = (ISplashAdListener) context.arguments().get(2))) {
            AdHelper.initSplash(activity, () -> calls++);
            idle();
            listener[0].onAdFailed(1, "a");
            listener[0].onAdFailed("b");
            AdHelper.initSplash(activity, () -> calls++);
            idle();
            listener[0].onAdFailed("c");
            listener[0].onAdFailed(2, "d");
        }
        assertEquals(4, calls);

        // Even a SplashAd constructor that throws must still lead to the call, taking the count to
        // 5.
        try (MockedConstruction<SplashAd> splash = mockConstruction(SplashAd.class, (ad, context) -> {
            throw new IllegalStateException("no splash");
        })) {
            AdHelper.initSplash(activity, () -> calls++);
            idle();
        }
        assertEquals(5, calls);
    }

    @Test
    public void rewardVideoReachesUnity() {
        // After idling, the reward is expected to reach Unity as a UnitySendMessage to
        // StarkSDKController.RewardCallBack with an empty argument.
        AdManager.showRewardVido();
        idle();
        assertTrue(logs("UnityPlayer").contains("UnitySendMessage StarkSDKController.RewardCallBack(\"\")"));
        // A clean load-and-show leaves the retry delay at its base of 500 ms.
        assertEquals(500L, AdHelper.rewardVideoRetryDelay);
    }

    @Test
    public void rewardVideoFailuresReloadAndSetRetryDelay() {
        final IRewardVideoAdListener[] listener = new IRewardVideoAdListener[1];
        try (MockedConstruction<RewardVideoAd> video = mockConstruction(RewardVideoAd.class,
                (ad, context) -> listener[0] = (IRewardVideoAdListener) context.arguments().get(2))) {
            // initVideo builds exactly one RewardVideoAd, which the construction mock catches so
            // its listener can be fired by hand.
            AdHelper.initVideo();
            RewardVideoAd ad = video.constructed().get(0);
            listener[0].onAdSuccess();
            // Code 40000 keeps the delay at 500 ms and schedules a reload: loadAd is not called at
            // once, but is called within 2 s of real time.
            listener[0].onAdFailed(40000, "other");
            assertEquals(500L, AdHelper.rewardVideoRetryDelay);
            verify(ad, never()).loadAd();
            verify(ad, timeout(2000)).loadAd();
            // Code 11003 raises the delay to 15000 ms. after(1000) uses the default times(1), so
            // one second later there is still only the single earlier loadAd.
            listener[0].onAdFailed(11003, "no fill");
            assertEquals(15000L, AdHelper.rewardVideoRetryDelay);
            verify(ad, after(1000)).loadAd();
            // A success resets the delay to 500 ms. Each onAdSuccess is expected to call showAd,
            // which makes two calls in all.
            listener[0].onAdSuccess();
            assertEquals(500L, AdHelper.rewardVideoRetryDelay);
            verify(ad, times(2)).showAd();
            AdHelper.destroyVideo();
        }
    }

    @Test
    public void interstitialShowsThenWaitsOutCooldown() {
        // The first interstitial shows at once.
        AdManager.ShowInsertAd();
        idle();
        assertEquals(1, count("InterstitialAd", "851611 shown"));
        // At 149 s into the cooldown neither ShowNativeAd nor ShowInsertAd shows again, so the
        // count stays at 1.
        AdManager.ShowNativeAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(149));
        AdManager.ShowInsertAd();
        idle();
        assertEquals(1, count("InterstitialAd", "851611 shown"));
        // One more second makes 150 s, which ends the cooldown, so ShowNativeAd shows the same
        // interstitial a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdManager.ShowNativeAd();
        idle();
        assertEquals(2, count("InterstitialAd", "851611 shown"));
    }

    @Test
    public void insertVideoLoadsAndShows() {
        // An id must be set before initInsertVideo builds anything. The show is then expected to
        // log onAdShow and onVideoPlayComplete under ftest4.
        AdHelper.insertVideoID = "900001";
        AdHelper.initInsertVideo();
        AdHelper.showInsertVideo();
        idle();
        assertTrue(logs("ftest4").contains("ftest4===InsertVideoAd.onAdShow==="));
        assertTrue(logs("ftest4").contains("ftest4===InsertVideoAd.onVideoPlayComplete==="));
    }

    @Test
    public void emptyIdsBuildNothing() {
        // Clears the id and drops the ads the scene may have built, so the null checks see only
        // what these init calls make.
        AdHelper.insertID = "";
        AdHelper.insertAd = null;
        AdHelper.insertVideoAd = null;
        AdHelper.nativeAdvanceAd = null;
        AdHelper.initInsert();
        AdHelper.initInsertVideo();
        AdHelper.initNativeAdvance();
        AdHelper.initNativeBanner();
        assertTrue(AdHelper.insertAd == null && AdHelper.insertVideoAd == null);
        assertTrue(AdHelper.nativeAdvanceAd == null && AdHelper.nativeBannerAd == null);
        // Every show, load and destroy on the unbuilt ads must then do nothing at all: no log line
        // and no exception.
        ShadowLog.clear();
        AdHelper.showInsert();
        AdHelper.showInsertVideo();
        AdHelper.loadNativeAdvance();
        AdHelper.loadNativeBanner(null);
        AdHelper.destroyInsert();
        AdHelper.destroyInsertVideo();
        AdHelper.destroyNativeAdvance();
        idle();
        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void bannerShowReloadsAndHideOnlyHides() {
        // The banner view sits in a container that was added straight into the content frame and
        // pinned bottom-left.
        View container = (View) AdHelper.bannerView.getParent();
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ShadowLog.clear();
        // Hiding sets the banner INVISIBLE without loading, so no filled line is logged.
        AdHelper.showBanner(false);
        idle();
        assertEquals(View.INVISIBLE, AdHelper.bannerView.getVisibility());
        assertEquals(0, count("BannerAd", "851604 filled"));
        // Showing makes the banner visible and loads it once, which gives one filled answer.
        AdHelper.showBanner(true);
        idle();
        assertEquals(View.VISIBLE, AdHelper.bannerView.getVisibility());
        assertEquals(1, count("BannerAd", "851604 filled"));

        // After destroyBanner, hide and show still toggle visibility, but the filled count stays
        // at 1.
        AdHelper.destroyBanner();
        AdHelper.showBanner(false);
        assertEquals(View.INVISIBLE, AdHelper.bannerView.getVisibility());
        AdHelper.showBanner(true);
        idle();
        assertEquals(View.VISIBLE, AdHelper.bannerView.getVisibility());
        assertEquals(1, count("BannerAd", "851604 filled"));
    }

    @Test
    public void nativeAdsKeepFirstAdAndReachItWithContainer() {
        AdHelper.nativeBannerID = "700001";
        AdHelper.nativeVideoID = "700002";
        AdHelper.initNativeBanner();
        AdHelper.initNativeVideo();
        // With all three data fields cleared, the show and click hooks must do nothing, not even
        // log.
        AdHelper.nativeBannerData = AdHelper.nativeInsertData = AdHelper.nativeVideoData = null;
        ShadowLog.clear();
        AdHelper.onNativeBanerShow();
        AdHelper.onNativeInsertClick();
        AdHelper.onNativeVideoShow();
        assertTrue(logs("NativeAd").isEmpty());

        // Each load is expected to keep the first ad of its list in the matching data field. The
        // insert load is given params, and the others are given null.
        AdHelper.loadNativeBanner(null);
        AdHelper.loadNativeInsert(new NativeAdParams());
        AdHelper.loadNativeVideo(null);
        idle();
        ShadowLog.clear();
        AdHelper.onNativeBanerShow();
        AdHelper.onNativeBannerClick();
        AdHelper.onNativeInsertShow();
        AdHelper.onNativeInsertClick();
        AdHelper.onNativeVideoShow();
        AdHelper.onNativeVideoClick();
        // Each exposure and click reaches that ad's onAdShow or onAdClick together with its own
        // container view, in the order of the calls.
        assertEquals(Arrays.asList("700001 exposure on " + AdHelper.nativeBannerView,
                "700001 click on " + AdHelper.nativeBannerView,
                "492577 exposure on " + AdHelper.nativeInsertView,
                "492577 click on " + AdHelper.nativeInsertView,
                "700002 exposure on " + AdHelper.nativeVideoView,
                "700002 click on " + AdHelper.nativeVideoView), logs("NativeAd"));
    }

    @Test
    public void nativeJsonCapsCountAndFallsBack() throws Exception {
        INativeAdData ad = mock(INativeAdData.class);
        when(ad.getTitle()).thenReturn("t");
        when(ad.getImgFiles()).thenReturn(Collections.emptyList());
        // nativeJson stops at the count it is given: three ads with a cap of 2 give a two-element
        // array. An empty list gives [], and an ad that throws while being read turns the whole
        // result into {}.
        assertEquals(2, new org.json.JSONArray(AdHelper.nativeJson(Arrays.asList(ad, ad, ad), 2)).length());
        assertEquals("[]", AdHelper.nativeJson(Collections.emptyList(), 1));
        when(ad.getTitle()).thenThrow(new IllegalStateException("bad ad"));
        assertEquals("{}", AdHelper.nativeJson(Collections.singletonList(ad), 1));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void nativeTempletSizedFromDisplayLoadsWithAndWithoutParams() {
        // Under xxhdpi the template size worked out from the display is expected to be 266 by 313
        // dp. setUp built the ad, and its constructor logged that size.
        assertTrue(logs("NativeTempletAd").contains("851740 size 266x313dp"));
        // Loading with null and with params each renders once, which makes two renders in all.
        AdHelper.loadNativeTemplet(null);
        idle();
        AdHelper.loadNativeTemplet(new NativeAdParams());
        idle();
        assertEquals(2, count("ftest4", "ftest4===NativeTempletAd.onRenderSuccess==="));
    }

    @Test
    public void nativeAdvanceLoads() {
        // An id must be set before initNativeAdvance builds the ad. The load then reports success
        // under ftest4.
        AdHelper.nativeAdvanceID = "700003";
        AdHelper.initNativeAdvance();
        AdHelper.loadNativeAdvance();
        idle();
        assertTrue(logs("ftest4").contains("ftest4===NativeAdvanceAd.onAdSuccess==="));
    }

    @Test
    public void teardownDestroysEveryAdAndEndsSdk() {
        // The optional ads are built too, so that the teardown has to null every ad field, not
        // only those of the scene.
        AdHelper.insertVideoID = "900001";
        AdHelper.nativeAdvanceID = "700003";
        AdHelper.initInsertVideo();
        AdHelper.initNativeAdvance();
        // Destroying the activity runs onDestroy, which must leave every ad field null.
        game.pause().stop().destroy();
        assertTrue(AdHelper.rewardVideoAd == null && AdHelper.insertAd == null && AdHelper.bannerAd == null);
        assertTrue(AdHelper.insertVideoAd == null && AdHelper.nativeInsertAd == null);
        assertTrue(AdHelper.nativeBannerAd == null && AdHelper.nativeTempletAd == null);
        assertNull(AdHelper.nativeAdvanceAd);

        // The ad SDK is now off, so a freshly built interstitial fails its load with code -1 and
        // the not-initialised message.
        AdHelper.initInsert();
        AdHelper.showInsert();
        idle();
        assertTrue(logs("ftest4").contains("ftest4===InsertAd.onAdFailed===-1ad SDK not initialised"));
    }
}
