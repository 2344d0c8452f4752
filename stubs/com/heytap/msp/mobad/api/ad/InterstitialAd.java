// Stand-in for the ad SDK, which cannot be had here: an interstitial that is ready once loaded and shows on showAd.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd {
    protected IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdReady(), () -> listener.onAdFailed(NOT_INIT, NOT_INIT_MSG));
    }

    public void showAd() {
        answer("shown", () -> listener.onAdShow());
    }
}
