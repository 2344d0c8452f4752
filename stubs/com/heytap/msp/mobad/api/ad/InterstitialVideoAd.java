// Stand-in for the ad SDK, which cannot be had here: an interstitial whose video plays to its end once shown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        setAdListener(listener);
    }

    @Override
    public void showAd() {
        super.showAd();
        answer("video played", () -> ((IInterstitialVideoAdListener) listener).onVideoPlayComplete());
    }
}
