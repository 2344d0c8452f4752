// Stand-in for the ad SDK, which cannot be had here: a banner whose view is a plain solid bar.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        adView = new View(activity);
        adView.setBackgroundColor(0xFF1E88E5);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> {
            listener.onAdReady();
            listener.onAdShow();
        }, () -> listener.onAdFailed(NOT_INIT, NOT_INIT_MSG));
    }

    public View getAdView() {
        return adView;
    }
}
