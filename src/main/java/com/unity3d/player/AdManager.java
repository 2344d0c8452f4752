/*
 * Routes ad requests to AdHelper and reports reward completion to the Unity object
 * StarkSDKController; native-ad requests fall through to the throttled interstitial path.
 */
package com.unity3d.player;

import android.os.Handler;

public class AdManager {

    public static boolean isShowInsertAd = true;

    public static void showRewardVido() {
        Logger.d("showRewardVido");
        AdHelper.showVideo();
    }

    public static void ShowInsertAd() {
        Logger.d("ShowInsertAd");
        if (!isShowInsertAd) {
            return;
        }
        // Cleared first, so calls during the next 150000 ms (150 s) return early; the Handler
        // needs a Looper on the calling thread.
        isShowInsertAd = false;
        AdHelper.showInsert();
        // Allow the next interstitial only after the cooldown has passed
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowInsertAd = true;
            }
        }, 150000);
    }

    public static void ShowNativeAd() {
        Logger.d("ShowNativeAd");
        ShowInsertAd();
    }

    public static void rewardCallBack() {
        UnityPlayer.UnitySendMessage("StarkSDKController", "RewardCallBack", "");
    }
}
