// Stand-in for the ad service (not served here and not rebuilt): the events of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression event.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
