// Stand-in for the ad SDK, which cannot be had here: a splash's answers.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow(String pkg);

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();

    void onAdFailed(int code, String msg);
}
