// Stand-in for the ad service (not served here and not rebuilt): a rewarded interstitial ad.
// No ad server is reached: an id of the ad unit form loads, and the ad is a plain full-screen dialog
// showing its unit id.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public class RewardedInterstitialAd {
    private final String adUnitId;
    private ServerSideVerificationOptions options;
    private FullScreenContentCallback callback;

    private RewardedInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** An id of the form ca-app-pub-<digits>/<digits> loads a new ad; any other fails, naming the id. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        // The callback runs before load returns, unlike the SDK, which answers asynchronously
        // after requesting an ad from the server.
        if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            loadCallback.onAdLoaded(new RewardedInterstitialAd(adUnitId));
        } else {
            loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit has the id " + adUnitId));
        }
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Puts the ad up over the activity; closing it grants the reward, then dismisses it. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The activity is finishing or destroyed"));
            return;
        }
        TextView view = new TextView(activity);
        view.setText(adUnitId);
        view.setOnClickListener(v -> callback.onAdClicked());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> callback.onAdShowedFullScreenContent());
        // Every close grants the reward, unlike the SDK, which calls the listener only once the
        // viewer has earned it.
        dialog.setOnDismissListener(d -> {
            if (options != null) {
                Log.i("ads", "reward verified for user " + options.getUserId()
                        + ", custom data " + options.getCustomData());
            }
            listener.onUserEarnedReward(new RewardItem());
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }
}
