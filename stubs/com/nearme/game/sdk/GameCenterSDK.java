// Stand-in for the game-center login SDK, which cannot be had here: init keeps the app secret,
// and doLogin answers on the main looper, failing until init has been given one.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONObject;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private String appSecret;

    public static void init(String appSecret, Context context) {
        INSTANCE.appSecret = appSecret;
        Log.i(TAG, "init for " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(final Activity activity, final ApiCallback callback) {
        final boolean ready = !TextUtils.isEmpty(appSecret);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                Log.i(TAG, "login failed: not initialised");
                callback.onFailure("not initialised", -1);
                return;
            }
            String json = "{\"packageName\":" + JSONObject.quote(activity.getPackageName()) + "}";
            Log.i(TAG, "login succeeded: " + json);
            callback.onSuccess(json);
        });
    }
}
