// Stand-in for the ad SDK, which cannot be had here: a native ad that fills with one ad's data for the game to lay out.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.BaseAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeRewardAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;

import java.util.Collections;
import java.util.List;

public class NativeAd extends BaseAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public NativeAd(Context context, String posId, int count, INativeRewardAdListener listener) {
        this(context, posId, listener);
    }

    public void loadAd() {
        load(() -> listener.onAdSuccess(Collections.singletonList(new Data())),
                () -> listener.onAdFailed(new NativeAdError(NOT_INIT, NOT_INIT_MSG)));
    }

    public void loadAd(NativeAdParams params) {
        loadAd();
    }

    private class Data implements INativeAdData {
        public String getTitle() {
            return "ad " + posId;
        }

        public String getDesc() {
            return "native ad of slot " + posId;
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.emptyList();
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        public int getCreativeType() {
            return 0;
        }

        public int getInteractionType() {
            return 0;
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public String getExtra() {
            return posId;
        }

        public String getClickBnText() {
            return "open";
        }

        public void onAdShow(View view) {
            Log.i("NativeAd", posId + " exposure on " + view);
        }

        public void onAdClick(View view) {
            Log.i("NativeAd", posId + " click on " + view);
        }
    }
}
