// Stand-in for the ad SDK, which cannot be had here: a splash that is fetched when built, shows and is dismissed.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends BaseAd {

    public SplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        load(() -> answer("shown: " + params.title + " " + params.desc + ", dismissed", () -> {
            listener.onAdShow();
            listener.onAdDismissed();
        }), () -> listener.onAdFailed(NOT_INIT, NOT_INIT_MSG));
    }
}
