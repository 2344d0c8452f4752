// Stand-in for the ad SDK, which cannot be had here: a native video ad's answers.
package com.heytap.msp.mobad.api.listener;

public interface INativeRewardAdListener extends INativeAdListener {
    void onInstallCompleted(String pkg);

    void onReward(Object... values);

    void onRewardFail(Object... values);
}
