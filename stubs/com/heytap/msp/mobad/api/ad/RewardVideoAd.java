// Stand-in for the ad SDK, which cannot be had here: a reward video that plays to its end and rewards once shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends BaseAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdSuccess(), () -> listener.onAdFailed(NOT_INIT, NOT_INIT_MSG));
    }

    public void showAd() {
        answer("played, rewarded, closed", () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(0);
        });
    }
}
