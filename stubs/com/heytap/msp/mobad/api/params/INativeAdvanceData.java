// Stand-in for the ad SDK, which cannot be had here: a native advance ad's data.
package com.heytap.msp.mobad.api.params;

public interface INativeAdvanceData {
}
