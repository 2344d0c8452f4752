// Stand-in for the ad SDK, which cannot be had here: an image file of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
}
