/*
 * Drives an app's ads and its game-center login through static calls that share one current
 * activity, mNowActivity, which every init method uses as context and as the place containers are
 * added. The splash path runs initSplash, then login, then fetchSplashAd, and ends in one call of
 * the stored VoidCall0. The scene path runs initAdScene to build each ad kind once and
 * destroyAdScene to tear them down and null the fields. For reward video, interstitial and
 * interstitial video, a show call only starts a load, and the listener's ready or success callback
 * shows the ad. Native kinds keep the first item of their last successful load, plus a container
 * view, for later impression and click reports.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeRewardAdListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdHelper {
    /**
     * Title and description handed to the splash ad parameters built in fetchSplashAd.
     */
    private static final String APP_DESC = "大家一起来冒险!";
    private static final String APP_TITLE = "不休止的冒险";
    /**
     * Passed unchanged to SplashAdParams.Builder.setFetchTimeout when the splash is built.
     */
    public static final int FETCH_TIME_OUT = 3100;
    public static String appSecret = "YOUR_APP_SECRET";
    protected static String appid = "YOUR_APP_ID";
    /**
     * Created by initBanner and cleared by destroyBanner; loadBanner returns at once while this is
     * null.
     */
    protected static BannerAd bannerAd = null;
    /**
     * An empty value makes initBanner return before it adds any container or creates the banner.
     */
    protected static String bannerID = "851604";
    /**
     * The view read from bannerAd.getAdView right after the first load; showBanner returns at once
     * while this is null.
     */
    protected static View bannerView = null;
    protected static String contentChannel = "";
    protected static String contentID = "";
    /**
     * Created by initInsert and cleared by destroyInsert; loadInsert returns at once while null.
     */
    protected static InterstitialAd insertAd = null;
    protected static String insertID = "851611";
    protected static InterstitialVideoAd insertVideoAd = null;
    /**
     * While this is empty, initInsertVideo returns at once, insertVideoAd stays null, and
     * showInsertVideo does nothing.
     */
    protected static String insertVideoID = "";
    /**
     * The delay in ms before a failed reward-video load is retried. Set back to 500 on each
     * successful load and raised to 15000 when a load fails with code 11003; it holds only those
     * two values.
     */
    protected static long rewardVideoRetryDelay = 500;
    /**
     * Set by initSplash and initAdScene; every init method and several listeners read it, so one
     * of those two must run before any other call here.
     */
    public static Activity mNowActivity = null;
    /**
     * One-shot callback for the splash step, run when the splash is dismissed or fails or the login
     * fails. Every path that runs it clears it right after, so it is invoked at most once.
     */
    protected static VoidCall0 mOverCall = null;
    /**
     * Created by initNativeAdvance only when nativeAdvanceID is not empty; loadNativeAdvance and
     * destroyNativeAdvance return at once while null.
     */
    protected static NativeAdvanceAd nativeAdvanceAd = null;
    protected static String nativeAdvanceID = "";
    /**
     * For each native kind, the Data field holds item 0 of the latest successful load. The View
     * field is the container passed with that item to onAdShow and onAdClick. The matching show
     * and click methods return at once while the Data field is null.
     */
    protected static NativeAd nativeBannerAd = null;
    protected static INativeAdData nativeBannerData = null;
    /**
     * An empty value makes initNative return null, so nativeBannerAd stays null and
     * loadNativeBanner returns at once; the banner container is still added first.
     */
    protected static String nativeBannerID = "";
    protected static View nativeBannerView = null;
    protected static NativeAd nativeInsertAd = null;
    protected static INativeAdData nativeInsertData = null;
    protected static String nativeInsertID = "492577";
    protected static View nativeInsertView = null;
    /**
     * Created by initNativeTemplet with a size fixed at that moment from the display, so a later
     * display change does not resize it.
     */
    protected static NativeTempletAd nativeTempletAd = null;
    protected static String nativeTempletID = "851740";
    protected static NativeAd nativeVideoAd = null;
    protected static INativeAdData nativeVideoData = null;
    protected static String nativeVideoID = "";
    protected static View nativeVideoView = null;
    protected static RewardVideoAd rewardVideoAd = null;
    protected static String rewardVideoID = "851601";
    /**
     * Created lazily on the first coded reward-video failure and reused for later retries.
     * java.util.Timer runs its tasks on its own background thread, so a retried loadVideo runs off
     * the caller's thread. destroyVideo cancels it and nulls it.
     */
    protected static Timer rewardVideoTimer = null;
    public static SplashAd splashAd = null;
    protected static String splashID = "851617";

    /**
     * No-argument callback type used for the one-shot hand-off when the splash step ends.
     */
    public interface VoidCall0 {
        void call();
    }

    /**
     * Stores the callback and the activity before the login starts, because both login outcomes
     * and the splash listener reach them only through the static fields.
     */
    public static void initSplash(Activity $activity, final VoidCall0 $call) {
        Logger.d("initSplash");
        mOverCall = $call;
        mNowActivity = $activity;
        // The splash ad is fetched only after a successful game center login.
        GameCenterSDK.getInstance().doLogin($activity, new ApiCallback() {
            @Override
            public void onSuccess(String $json) {
                // The login JSON is ignored; success only moves the flow on to the splash fetch.
                AdHelper.fetchSplashAd();
            }

            @Override
            public void onFailure(String msg, int code) {
                Logger.d("登陆失败");
                // No splash follows a failed login, so control goes back to the game here.
                if (AdHelper.mOverCall != null) {
                    AdHelper.mOverCall.call();
                    AdHelper.mOverCall = null;
                }
            }
        });
    }

    /**
     * Sets the activity first, because each init below reads it. Every init here except the reward
     * video, interstitial and banner ones creates its ad without loading it. The banner loads
     * inside initBanner. initInsertVideo is not in this list, so the interstitial video exists
     * only if that method is called separately.
     */
    public static void initAdScene(Activity $activity) {
        Logger.d("initAdScene");
        mNowActivity = $activity;
        initVideo();
        initInsert();
        initBanner();
        initNativeVideo();
        initNativeInsert();
        initNativeBanner();
        initNativeTemplet();
        initNativeAdvance();
    }

    /**
     * Each step returns early or passes a null check for a kind that was never created, so this
     * can run after a partial init or twice in a row; afterwards every ad field is null.
     */
    public static void destroyAdScene() {
        destroyVideo();
        destroyInsert();
        destroyBanner();
        destroyInsertVideo();
        destroyNativeVideo();
        destroyNativeInsert();
        destroyNativeBanner();
        destroyNativeTemplet();
        destroyNativeAdvance();
    }

    /**
     * Forwards the activity to MobAdManager.exit and touches none of the fields here.
     */
    public static void exit(Activity $activity) {
        Logger.d("exit");
        MobAdManager.getInstance().exit($activity);
    }

    /**
     * Builds the splash parameters and the SplashAd with its listener in one step. No load or show
     * call follows the constructor, so the listener callbacks are the only way this flow
     * continues.
     */
    protected static void fetchSplashAd() {
        Logger.d("fetchSplashAd");
        // If building the parameters or the SplashAd throws, the catch below hands control back
        // through mOverCall, so the game is not left waiting on a splash that will never report.
        try {
            Logger.d("TRY");
            SplashAdParams mSAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).setTitle(APP_TITLE).setDesc(APP_DESC).build();
            splashAd = new SplashAd(mNowActivity, splashID, new ISplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Logger.d("SplashAd_onAdDismissed");
                    // The splash is destroyed before control goes back, so the next screen does
                    // not start while it still holds resources.
                    if (AdHelper.splashAd != null) {
                        AdHelper.splashAd.destroyAd();
                    }
                    if (AdHelper.mOverCall != null) {
                        AdHelper.mOverCall.call();
                        AdHelper.mOverCall = null;
                    }
                }

                @Override
                public void onAdShow(String pkg) {
                    Logger.d("SplashAd_onAdShow");
                }

                @Override
                public void onAdShow() {
                    Logger.d("SplashAd_onAdShow1");
                }

                @Override
                public void onAdFailed(String msg) {
                    Logger.d("SplashAd_onAdFailed：" + msg);
                    // Dismissal, both failure overloads, the catch block and a failed login share
                    // this run-then-clear pattern, so whichever fires first hands control back
                    // and the rest do nothing.
                    if (AdHelper.mOverCall != null) {
                        AdHelper.mOverCall.call();
                        AdHelper.mOverCall = null;
                    }
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Logger.d("SplashAd_onAdFailed1：" + code + msg);
                    if (AdHelper.mOverCall != null) {
                        AdHelper.mOverCall.call();
                        AdHelper.mOverCall = null;
                    }
                }
            }, mSAdParams);
        } catch (Exception e) {
            Logger.d("try catch");
            if (mOverCall != null) {
                mOverCall.call();
                mOverCall = null;
            }
        }
    }

    /**
     * Creates the reward video without loading it. showVideo starts the load, onAdSuccess shows
     * it, and onReward is the only place a reward is granted. Because a coded failure schedules
     * another load, a failing load keeps retrying until a success or until destroyVideo cancels
     * the timer.
     */
    public static void initVideo() {
        if (rewardVideoID.equals("")) {
            return;
        }
        rewardVideoAd = new RewardVideoAd(mNowActivity, rewardVideoID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onAdSuccess===");
                // Resetting here makes the delay after a success start again from 500. Trace: a
                // failure with 11003 sets it to 15000; a later failure with another code still
                // waits 15000; a success then drops it to 500, so the next failure retries after
                // 500 ms.
                AdHelper.rewardVideoRetryDelay = 500L;
                // Showing from the success callback is what makes showVideo a load-then-show; a
                // load started by the retry timer also ends in a show when it succeeds.
                AdHelper.rewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(String msg) {
                Logger.d("Reward_onAdFailed" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // Code 11003 is the only failure that changes rewardVideoRetryDelay; every failure
                // with a code, 11003 included, then starts another load rewardVideoRetryDelay ms
                // later.
                if (code == 11003) {
                    AdHelper.rewardVideoRetryDelay = 15000L;
                }
                Logger.d("Reward_onAdFailed" + code + msg);
                if (AdHelper.rewardVideoTimer == null) {
                    AdHelper.rewardVideoTimer = new Timer();
                }
                // One task is scheduled per failure, and each one calls loadVideo again, so each
                // failed load leads to exactly one new attempt.
                AdHelper.rewardVideoTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        AdHelper.loadVideo();
                    }
                }, AdHelper.rewardVideoRetryDelay);
            }

            @Override
            public void onAdClick(long l) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onAdClick===" + l);
            }

            @Override
            public void onVideoPlayStart() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayStart===");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayComplete===");
            }

            @Override
            public void onVideoPlayError(String s) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayError===");
            }

            @Override
            public void onVideoPlayClose(long l) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayClose===");
            }

            @Override
            public void onLandingPageOpen() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onLandingPageOpen===");
            }

            @Override
            public void onLandingPageClose() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onLandingPageClose===");
            }

            @Override
            public void onReward(Object... values) {
                AdManager.rewardCallBack();
            }
        });
    }

    /**
     * Called both by showVideo and by the retry task on the timer thread; it reads rewardVideoAd
     * at call time.
     */
    protected static void loadVideo() {
        rewardVideoAd.loadAd();
    }

    /**
     * Shows nothing directly; the ad appears from onAdSuccess once the load completes.
     */
    public static void showVideo() {
        loadVideo();
    }

    /**
     * The timer is cancelled after the ad is destroyed, so a pending retry does not run loadVideo
     * against the cleared field. When rewardVideoAd is already null, the method returns before
     * reaching the timer.
     */
    public static void destroyVideo() {
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.destroyAd();
        rewardVideoAd = null;
        if (rewardVideoTimer != null) {
            rewardVideoTimer.cancel();
            rewardVideoTimer = null;
        }
    }

    /**
     * Creates the interstitial without loading it; the listener shows it from onAdReady, so
     * showInsert amounts to load-then-show.
     */
    public static void initInsert() {
        if (insertID.equals("")) {
            return;
        }
        insertAd = new InterstitialAd(mNowActivity, insertID);
        insertAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.i("ftest4", "ftest4===InsertAd.onAdReady===");
                // Shown as soon as it is ready, so any load, including one from showInsert, ends
                // in a display with no second call.
                AdHelper.insertAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.i("ftest4", "ftest4===InsertAd.onAdClose===");
            }

            @Override
            public void onAdShow() {
                Log.i("ftest4", "ftest4===InsertAd.onAdShow===");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i("ftest4", "ftest4===InsertAd.onAdFailed===" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.i("ftest4", "ftest4===InsertAd.onAdFailed===" + code + msg);
            }

            @Override
            public void onAdClick() {
                Log.i("ftest4", "ftest4===InsertAd.onAdClick===");
            }
        });
    }

    protected static void loadInsert() {
        if (insertAd == null) {
            return;
        }
        insertAd.loadAd();
    }

    /**
     * Starts a load only; the interstitial appears from onAdReady, and nothing happens if
     * initInsert has not created it.
     */
    public static void showInsert() {
        loadInsert();
    }

    public static void destroyInsert() {
        if (insertAd == null) {
            return;
        }
        insertAd.destroyAd();
        insertAd = null;
    }

    /**
     * Same load-then-show pattern as the interstitial: the ad is created here and shown from
     * onAdReady after showInsertVideo starts a load.
     */
    public static void initInsertVideo() {
        if (insertVideoID.equals("")) {
            return;
        }
        insertVideoAd = new InterstitialVideoAd(mNowActivity, insertVideoID, new IInterstitialVideoAdListener() {
            @Override
            public void onVideoPlayComplete() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onVideoPlayComplete===");
            }

            @Override
            public void onAdReady() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdReady===");
                AdHelper.insertVideoAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdClose===");
            }

            @Override
            public void onAdShow() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdShow===");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdFailed===" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdFailed===" + code + msg);
            }

            @Override
            public void onAdClick() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdClick===");
            }
        });
    }

    protected static void loadInsertVideo() {
        if (insertVideoAd == null) {
            return;
        }
        insertVideoAd.loadAd();
    }

    /**
     * Starts a load only; display comes from onAdReady, and nothing happens while insertVideoAd is
     * null.
     */
    public static void showInsertVideo() {
        loadInsertVideo();
    }

    public static void destroyInsertVideo() {
        if (insertVideoAd == null) {
            return;
        }
        insertVideoAd.destroyAd();
        insertVideoAd = null;
    }

    /**
     * Adds a full-width container pinned bottom-left to the activity content, then creates and
     * loads the banner and attaches its view. The banner is therefore placed without any call to
     * showBanner.
     */
    public static void initBanner() {
        if (bannerID.equals("")) {
            Logger.d("返回");
            return;
        }
        final FrameLayout mContainer = new FrameLayout(mNowActivity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // The container is added before the ad is created; if the ID is empty, the early return
        // above prevents even this.
        mNowActivity.addContentView(mContainer, lp);
        bannerAd = new BannerAd(mNowActivity, bannerID);
        bannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Logger.d("onAdReady");
            }

            @Override
            public void onAdClose() {
                Logger.d("onAdClose");
            }

            @Override
            public void onAdShow() {
                Logger.d("onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                Logger.d("onAdFailed");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Logger.d("onAdFailed：" + code + "---" + msg);
            }

            @Override
            public void onAdClick() {
                Logger.d("onAdClick");
            }
        });
        bannerAd.loadAd();
        // The view is read right after loadAd. If it is null here, nothing is attached, bannerView
        // stays null and showBanner later returns at once.
        bannerView = bannerAd.getAdView();
        if (bannerView != null) {
            mContainer.addView(bannerView);
            Logger.d("addView");
        }
    }

    public static void loadBanner() {
        if (bannerAd == null) {
            return;
        }
        bannerAd.loadAd();
    }

    /**
     * With true, it loads the banner again and makes it visible. With false, it only hides the
     * view and starts no load.
     */
    public static void showBanner(boolean $show) {
        if (bannerView == null) {
            return;
        }
        if ($show) {
            loadBanner();
            Logger.d("loadBanner");
        }
        // A hidden banner is INVISIBLE, not GONE, so it keeps its space in the layout.
        bannerView.setVisibility($show ? View.VISIBLE : View.INVISIBLE);
    }

    public static void destroyBanner() {
        if (bannerAd == null) {
            return;
        }
        bannerAd.destroyAd();
        bannerAd = null;
    }

    /**
     * Returns null for an empty ID, so each caller stores a possibly null ad and must check it
     * before loading.
     */
    public static NativeAd initNative(String $nativeID, INativeAdListener $adListener) {
        if ($nativeID.equals("")) {
            return null;
        }
        return new NativeAd(mNowActivity, $nativeID, $adListener);
    }

    /**
     * A null params value selects the SDK's no-argument load; any other value is passed through.
     * The ad itself must not be null.
     */
    public static void loadNative(NativeAd $nativeAd, NativeAdParams $adParams) {
        if ($adParams == null) {
            $nativeAd.loadAd();
        } else {
            $nativeAd.loadAd($adParams);
        }
    }

    /**
     * Only destroys the ad; callers clear their own field right after.
     */
    public static void destroyNative(NativeAd $nativeAd) {
        if ($nativeAd == null) {
            return;
        }
        $nativeAd.destroyAd();
    }

    /**
     * Serializes at most $maxCount items in list order into a JSON array string. Trace: three
     * items with $maxCount 1 give an array of one object. An empty list or a $maxCount of 0 skips
     * the loop and returns "[]". Any exception inside the loop returns "{}", an object rather than
     * an array.
     */
    protected static String nativeJson(List<INativeAdData> list, int $maxCount) {
        JSONArray array = new JSONArray();
        int $size = Math.min($maxCount, list.size());
        try {
            for (int $i = 0; $i < $size; $i++) {
                INativeAdData $nativeAdData = list.get($i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", $nativeAdData.getTitle());
                jsonObject.put("desc", $nativeAdData.getDesc());
                jsonObject.put("icon", $nativeAdData.getIconFiles());
                List<INativeAdFile> $imgFiles = $nativeAdData.getImgFiles();
                JSONArray $imgArray = new JSONArray();
                // Every image file of the item is copied into the array; only the number of ad
                // items is capped, not the images per item.
                int $imgSize = $imgFiles.size();
                for (int $j = 0; $j < $imgSize; $j++) {
                    $imgArray.put($imgFiles.get($j));
                }
                jsonObject.put("imgUrlList", $imgArray);
                jsonObject.put("creativeType", $nativeAdData.getCreativeType());
                jsonObject.put("interactionType", $nativeAdData.getInteractionType());
                jsonObject.put("logoUrl", $nativeAdData.getLogoFile());
                jsonObject.put("extra", $nativeAdData.getExtra());
                jsonObject.put("clickBnText", $nativeAdData.getClickBnText());
                array.put(jsonObject);
            }
            return array.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Reports an impression for the item, with the view it is shown in; the ad's own show call is
     * not made here.
     */
    public static void onNativeShow(INativeAdData data, View parentView) {
        data.onAdShow(parentView);
    }

    /**
     * Reports a click for the item, with the same view the impression used.
     */
    public static void onNativeClick(INativeAdData data, View parentView) {
        data.onAdClick(parentView);
    }

    /**
     * Adds a full-screen container to the content before creating the ad, so the container exists
     * even when the ID is empty and no ad is made.
     */
    public static void initNativeBanner() {
        FrameLayout FL_Native_Banner = new FrameLayout(mNowActivity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mNowActivity.addContentView(FL_Native_Banner, lp);
        nativeBannerView = FL_Native_Banner;
        nativeBannerAd = initNative(nativeBannerID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdSuccess===");
                AdHelper.nativeJson(list, 1);
                // Only item 0 is kept, so later show and click reports use the first ad of this
                // load, and the next success replaces it.
                AdHelper.nativeBannerData = list.get(0);
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdFailed===" + nativeAdError);
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData nativeAdData) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdError===" + nativeAdError + nativeAdData);
            }
        });
    }

    /**
     * Returns at once when the ad was not created; a null adParams makes loadNative use the plain
     * load.
     */
    public static void loadNativeBanner(NativeAdParams adParams) {
        if (nativeBannerAd == null) {
            return;
        }
        loadNative(nativeBannerAd, adParams);
    }

    /**
     * The field is cleared even when the ad was already null, so a later load returns early until
     * initNativeBanner runs again.
     */
    public static void destroyNativeBanner() {
        destroyNative(nativeBannerAd);
        nativeBannerAd = null;
    }

    /**
     * Returns at once until a load has succeeded, because nativeBannerData is set only in
     * onAdSuccess.
     */
    public static void onNativeBanerShow() {
        if (nativeBannerData == null) {
            return;
        }
        onNativeShow(nativeBannerData, nativeBannerView);
    }

    public static void onNativeBannerClick() {
        if (nativeBannerData == null) {
            return;
        }
        onNativeClick(nativeBannerData, nativeBannerView);
    }

    /**
     * Unlike the native banner, the container is created on each success rather than at init, so
     * no view exists before the first successful load.
     */
    public static void initNativeInsert() {
        nativeInsertAd = initNative(nativeInsertID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> $dataList) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdSuccess===");
                // The previous success's container is removed, so only one stays attached.
                if (AdHelper.nativeInsertView != null) {
                    ((ViewGroup) AdHelper.nativeInsertView.getParent()).removeView(AdHelper.nativeInsertView);
                }
                FrameLayout FL_Native_Insert = new FrameLayout(AdHelper.mNowActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // The new container is added to the current activity's content, so mNowActivity
                // must still be that activity when a load succeeds.
                AdHelper.mNowActivity.addContentView(FL_Native_Insert, layoutParams);
                AdHelper.nativeInsertView = FL_Native_Insert;
                AdHelper.nativeJson($dataList, 1);
                AdHelper.nativeInsertData = $dataList.get(0);
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdFailed===" + nativeAdError);
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData nativeAdData) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdError===" + nativeAdError + nativeAdData);
            }
        });
    }

    /**
     * Returns at once when initNative gave null for an empty ID.
     */
    public static void loadNativeInsert(NativeAdParams adParams) {
        if (nativeInsertAd == null) {
            return;
        }
        loadNative(nativeInsertAd, adParams);
    }

    public static void destroyNativeInsert() {
        destroyNative(nativeInsertAd);
        nativeInsertAd = null;
    }

    /**
     * Reports against the container made by the latest success, which is the one still attached.
     */
    public static void onNativeInsertShow() {
        if (nativeInsertData == null) {
            return;
        }
        onNativeShow(nativeInsertData, nativeInsertView);
    }

    public static void onNativeInsertClick() {
        if (nativeInsertData == null) {
            return;
        }
        onNativeClick(nativeInsertData, nativeInsertView);
    }

    /**
     * Builds the native video with a reward listener and passes the ID straight to the
     * constructor. Each success rebuilds its container in the same way as the native interstitial,
     * and its reward callbacks only log.
     */
    public static void initNativeVideo() {
        nativeVideoAd = new NativeAd(mNowActivity, nativeVideoID, 1, new INativeRewardAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> $dataList) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdSuccess===");
                // The previous success's container is removed, so only one stays attached.
                if (AdHelper.nativeVideoView != null) {
                    ((ViewGroup) AdHelper.nativeVideoView.getParent()).removeView(AdHelper.nativeVideoView);
                }
                FrameLayout FL_Native_Video = new FrameLayout(AdHelper.mNowActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                AdHelper.mNowActivity.addContentView(FL_Native_Video, layoutParams);
                AdHelper.nativeVideoView = FL_Native_Video;
                AdHelper.nativeJson($dataList, 1);
                AdHelper.nativeVideoData = $dataList.get(0);
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdFailed===");
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData nativeAdData) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdError===");
            }

            @Override
            public void onInstallCompleted(String s) {
                Log.i("ftest4", "ftest4===NativeVideo.onInstallCompleted===" + s);
            }

            @Override
            public void onReward(Object... objects) {
                Log.i("ftest4", "ftest4===NativeVideo.onReward===");
            }

            @Override
            public void onRewardFail(Object... objects) {
                Log.i("ftest4", "ftest4===NativeVideo.onRewardFail===");
            }
        });
    }

    /**
     * Passes the stored ad and params to loadNative, which uses the plain load when the params are
     * null.
     */
    public static void loadNativeVideo(NativeAdParams adParams) {
        loadNative(nativeVideoAd, adParams);
    }

    public static void destroyNativeVideo() {
        destroyNative(nativeVideoAd);
        nativeVideoAd = null;
    }

    /**
     * Returns at once until a load has succeeded; afterwards it reports against the container of
     * the latest success.
     */
    public static void onNativeVideoShow() {
        if (nativeVideoData == null) {
            return;
        }
        onNativeShow(nativeVideoData, nativeVideoView);
    }

    public static void onNativeVideoClick() {
        if (nativeVideoData == null) {
            return;
        }
        onNativeClick(nativeVideoData, nativeVideoView);
    }

    /**
     * Sizes the template ad from the full display once, when the ad is created; the listener only
     * logs, so a load does not add any view to the layout here.
     */
    public static void initNativeTemplet() {
        if (nativeTempletID.equals("")) {
            return;
        }
        // getRealMetrics reports the full display, including system bar areas, in pixels; the
        // size is asked for in dp.
        DisplayMetrics dm = new DisplayMetrics();
        mNowActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = (int) (dm.widthPixels / dm.density);
        int height = (int) (dm.heightPixels / dm.density);
        // Multiplying before dividing keeps the fraction from truncating to zero. A 1080 x 2340
        // display at density 3 is 360 x 780 dp and gives 360*5/6 = 300 and 780*2/3 = 520.
        NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp((width * 5) / 6).setHeightInDp((height * 2) / 3).build();
        nativeTempletAd = new NativeTempletAd(mNowActivity, nativeTempletID, nativeAdSize, new INativeTempletAdListener() {
            @Override
            public void onAdSuccess(List<INativeTempletAdView> list) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdSuccess===");
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdFailed===");
            }

            @Override
            public void onAdClick(INativeTempletAdView view) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdClick===");
            }

            @Override
            public void onAdShow(INativeTempletAdView view) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdShow===");
            }

            @Override
            public void onAdClose(INativeTempletAdView view) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdClose===");
            }

            @Override
            public void onRenderSuccess(INativeTempletAdView view) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onRenderSuccess===");
            }

            @Override
            public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView view) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onRenderFailed===");
            }
        });
    }

    /**
     * Mirrors loadNative for the template type: it returns when the ad is missing, uses the
     * no-argument load for null params, and otherwise passes the params through.
     */
    public static void loadNativeTemplet(NativeAdParams nativeAdParams) {
        if (nativeTempletAd == null) {
            return;
        }
        if (nativeAdParams == null) {
            nativeTempletAd.loadAd();
            Logger.d("nativeAdParams==null");
            return;
        }
        nativeTempletAd.loadAd(nativeAdParams);
    }

    public static void destroyNativeTemplet() {
        if (nativeTempletAd == null) {
            return;
        }
        nativeTempletAd.destroyAd();
        nativeTempletAd = null;
    }

    /**
     * Creates the advance native ad without loading it; its listener only logs, and no data from a
     * success is stored.
     */
    public static void initNativeAdvance() {
        if (nativeAdvanceID.equals("")) {
            return;
        }
        nativeAdvanceAd = new NativeAdvanceAd(mNowActivity, nativeAdvanceID, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                Log.i("ftest4", "ftest4===NativeAdvanceAd.onAdSuccess===");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.i("ftest4", "ftest4===NativeAdvanceAd.onAdFailed===" + code + msg);
            }
        });
    }

    /**
     * Starts a load only; nothing is shown or kept, since onAdSuccess only logs.
     */
    public static void loadNativeAdvance() {
        if (nativeAdvanceAd == null) {
            return;
        }
        nativeAdvanceAd.loadAd();
    }

    public static void destroyNativeAdvance() {
        if (nativeAdvanceAd == null) {
            return;
        }
        nativeAdvanceAd.destroyAd();
        nativeAdvanceAd = null;
    }
}
