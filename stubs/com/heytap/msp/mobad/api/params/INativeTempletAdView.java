// Stand-in for the ad SDK, which cannot be had here: a rendered native template ad.
package com.heytap.msp.mobad.api.params;

public interface INativeTempletAdView {
}
