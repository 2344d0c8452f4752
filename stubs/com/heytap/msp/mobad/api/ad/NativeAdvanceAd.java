// Stand-in for the ad SDK, which cannot be had here: a native advance ad that fills with one ad's data.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.Collections;

public class NativeAdvanceAd extends BaseAd {
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdSuccess(Collections.singletonList(new INativeAdvanceData() {
        })), () -> listener.onAdFailed(NOT_INIT, NOT_INIT_MSG));
    }
}
