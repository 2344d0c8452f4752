// Stand-in for the ad SDK, which cannot be had here: an interstitial video's answers.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
