// Stand-in for the ad SDK, which cannot be had here: a native template ad that fills with one view, rendered at the given size.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd extends BaseAd {
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        super(posId);
        this.listener = listener;
        Log.i("NativeTempletAd", posId + " size " + size.widthInDp + "x" + size.heightInDp + "dp");
    }

    public void loadAd() {
        load(() -> {
            INativeTempletAdView view = new INativeTempletAdView() {
            };
            listener.onAdSuccess(Collections.singletonList(view));
            listener.onRenderSuccess(view);
        }, () -> listener.onAdFailed(new NativeAdError(NOT_INIT, NOT_INIT_MSG)));
    }

    public void loadAd(NativeAdParams params) {
        loadAd();
    }
}
