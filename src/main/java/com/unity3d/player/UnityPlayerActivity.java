/*
 * Starts the game-center and ad SDKs before the Unity player exists, makes the player the content
 * view, then lets AdHelper build the ad scene and ask for a splash. onDestroy destroys the ads and
 * then ends the ad SDK before the activity goes.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameCenterSDK.init(AdHelper.appSecret, this);
        MobAdManager.getInstance().init(this, AdHelper.appid);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Comes after setContentView because the ad views it adds must go into the content frame
        // alongside the Unity view.
        AdHelper.initAdScene(this);
        // Runs once the splash is dismissed or cannot show, so the game gets its focus back.
        AdHelper.initSplash(this, new AdHelper.VoidCall0() {
            @Override
            public void call() {
                mUnityPlayer.requestFocus();
            }
        });
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAdScene();
        AdHelper.exit(this);
        super.onDestroy();
    }
}
