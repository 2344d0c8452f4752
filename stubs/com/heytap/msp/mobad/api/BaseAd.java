// Stand-in for the ad SDK, which cannot be had here: what its ads share. Each answer comes on the
// main looper after the call returns, and none after destroyAd.
package com.heytap.msp.mobad.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseAd {
    protected static final int NOT_INIT = -1;
    protected static final String NOT_INIT_MSG = "ad SDK not initialised";
    protected final String posId;
    private boolean destroyed = false;

    protected BaseAd(String posId) {
        this.posId = posId;
    }

    /**
     * A load: one ad made from posId while the SDK is on, else a coded failure.
     */
    protected void load(Runnable filled, Runnable failed) {
        if (MobAdManager.on) {
            answer("filled", filled);
        } else {
            answer("failed: " + NOT_INIT_MSG, failed);
        }
    }

    protected void answer(final String what, final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                Log.i(getClass().getSimpleName(), posId + " " + what);
                answer.run();
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
        Log.i(getClass().getSimpleName(), posId + " destroyed");
    }
}
