// Stand-in for the ad SDK, which cannot be had here: init turns it on and exit turns it off;
// its ads fill only while it is on.
package com.heytap.msp.mobad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    static boolean on = false;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        on = true;
        Log.i("MobAdManager", "init " + appId);
    }

    public void exit(Activity activity) {
        on = false;
        Log.i("MobAdManager", "exit");
    }
}
