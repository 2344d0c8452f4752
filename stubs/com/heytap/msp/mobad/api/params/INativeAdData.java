// Stand-in for the ad SDK, which cannot be had here: one native ad's data, which the game lays out and reports.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    String getTitle();

    String getDesc();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    int getCreativeType();

    int getInteractionType();

    INativeAdFile getLogoFile();

    String getExtra();

    String getClickBnText();

    void onAdShow(View view);

    void onAdClick(View view);
}
