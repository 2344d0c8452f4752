/*
 * Starts whichever activity the manifest names as launcher: it takes the launch intent from the
 * package manager and loads that class by name. Each scripted call is then followed by an idle of
 * the main looper, so the ads' posted answers run and their log lines, sent to standard output,
 * print under that call's banner. Looper time is advanced 150 s between the two ShowNativeAd
 * calls, so the first falls inside the interstitial cooldown and the second falls after it. Ending
 * the activity at the end prints the teardown as well.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does Unity's part and no more: starts the launcher that the manifest declares, then calls what
 * the game's scripts call, and prints the logs. It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Needs the manifest to declare a launcher activity for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> game = Robolectric.buildActivity(launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();

        step("AdManager.showRewardVido()", AdManager::showRewardVido);
        step("AdManager.ShowInsertAd()", AdManager::ShowInsertAd);
        step("AdManager.ShowNativeAd(), inside the cooldown", AdManager::ShowNativeAd);
        // 150 s is the cooldown length that interstitialShowsThenWaitsOutCooldown checks, so the
        // next call can show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        step("AdManager.ShowNativeAd(), 150 s later", AdManager::ShowNativeAd);
        step("AdHelper.showBanner(false)", () -> AdHelper.showBanner(false));
        System.out.println("banner visibility " + AdHelper.bannerView.getVisibility());
        step("AdHelper.showBanner(true)", () -> AdHelper.showBanner(true));
        System.out.println("banner visibility " + AdHelper.bannerView.getVisibility());
        step("AdHelper.loadNativeTemplet(null)", () -> AdHelper.loadNativeTemplet(null));
        System.out.println("== Unity: the activity ends");
        // Pause, stop and destroy run onDestroy, and idling afterwards flushes anything the
        // teardown posted.
        game.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints the banner before running the call, so every log line the call causes appears after
     * its banner.
     */
    private static void step(String call, Runnable run) {
        System.out.println("== Unity: " + call);
        run.run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
