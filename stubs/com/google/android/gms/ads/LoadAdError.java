// Stand-in for the ad service (not served here and not rebuilt): the error of a load that failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Takes only a message, unlike the SDK's LoadAdError, which also takes a code, domain and
     * response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
