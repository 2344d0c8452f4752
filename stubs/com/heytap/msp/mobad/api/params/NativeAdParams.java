// Stand-in for the ad SDK, which cannot be had here: how a native ad is to be loaded.
package com.heytap.msp.mobad.api.params;

public class NativeAdParams {
}
