// Stand-in for the ad service (not served here and not rebuilt): a request for an ad, here with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
