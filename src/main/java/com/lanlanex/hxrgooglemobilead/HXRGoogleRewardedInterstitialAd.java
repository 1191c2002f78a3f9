/*
 * Wraps a Google Mobile Ads rewarded interstitial as a uni-app module callable from JavaScript.
 * createADWithAdUnitID stores the load callback, options and unit id, then createAndLoadRewardedAd
 * requests an ad. Load results go to the load callback, and the loaded ad is kept in
 * mrewardedInterstitialAd. showWithCallback stores the event callback and shows that ad;
 * full-screen and reward events go to the event callback. Showing clears the stored ad, and
 * dismissal starts a new load with the same unit id and options, so createADWithAdUnitID must
 * succeed before showWithCallback can do more than report adNotReady.
 */
package com.lanlanex.hxrgooglemobilead;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class HXRGoogleRewardedInterstitialAd extends UniModule {
    /**
     * The ad ready to show: null before any load finishes and after a failed load, and reset to
     * null as soon as an ad is shown.
     */
    private RewardedInterstitialAd mrewardedInterstitialAd;
    /**
     * Receives adLoaded and adFail; invokeAndKeepAlive keeps it usable, so it also hears the
     * results of the reloads that follow each dismissal.
     */
    private UniJSCallback loadcallback;
    /**
     * Read on every successful load; its userIdentifier and customRewardString keys become the
     * server-side verification user id and custom data.
     */
    private  JSONObject moptions;
    /**
     * Receives click, present, dismiss, show-failure, reward and adNotReady events; set only by
     * showWithCallback.
     */
    private UniJSCallback eventCallback;

    /**
     * Kept so that reloads after dismissal reuse the last valid unit id.
     */
    private String adUnitID;
    /**
     * Loads asynchronously with the module instance's context; success stores the ad and registers
     * its full-screen callbacks, failure reports adFail.
     */
    private  void createAndLoadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(mWXSDKInstance.getContext(), this.adUnitID, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd   rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // Stored before adLoaded is sent, so a show triggered by that event finds the ad.
                mrewardedInterstitialAd = rewardedAd;
                Log.e("hxr ad","***********load***********");
                JSONObject res = new JSONObject();
                res.put("eventType","adLoaded");
                res.put("msg","广告加载完成");
                if (loadcallback != null) {
                    loadcallback.invokeAndKeepAlive(res);
                }


                // Applied to each newly loaded ad; if no options were ever passed, the ad carries
                // no verification options.
                if (moptions != null){
                    ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                            .setUserId(moptions.getString("userIdentifier"))
                            .setCustomData(moptions.getString("customRewardString"))
                            .build();

                    mrewardedInterstitialAd.setServerSideVerificationOptions(options);
                }
                // Registered on this ad instance only, so every reload registers a new callback on
                // its new ad.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Called when a click is recorded for an ad.

                        if (eventCallback == null) {
                            return;
                        }
                        JSONObject clickevent = new JSONObject();
                        clickevent.put("eventType","didClick");
                        clickevent.put("msg","didClick");
                        eventCallback.invokeAndKeepAlive(clickevent);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Called when ad is dismissed; loads the next ad.

                        Log.e("hxr ad","***********adclose***********");
                        // The reload starts before the eventCallback check, so the next ad loads
                        // even when no event callback was ever given.
                        createAndLoadRewardedAd();

                        if (eventCallback == null) {
                            return;
                        }

                        JSONObject dismissevent = new JSONObject();
                        dismissevent.put("eventType","adDidDismissScreen");
                        dismissevent.put("msg","adDidDismissScreen");

                        eventCallback.invokeAndKeepAlive(dismissevent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Called when ad fails to show.

                        Log.e("hxr ad","***********adopen error***********");

                        if (eventCallback != null) {
                            JSONObject adfailevent = new JSONObject();
                            adfailevent.put("eventType","adFailToPresent");
                            adfailevent.put("msg",adError.getMessage());
                            eventCallback.invokeAndKeepAlive(adfailevent);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Called when ad is shown.

                        mrewardedInterstitialAd = null;

                        if (eventCallback == null) {
                            return;
                        }

                        Log.e("hxr ad","***********adopen***********");

                        JSONObject presentevent = new JSONObject();
                        presentevent.put("eventType","adWillPresentScreen");
                        presentevent.put("msg","adWillPresentScreen");
                        eventCallback.invokeAndKeepAlive(presentevent);
                    }
                });

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Code to be executed when the rewarded ad fails to load.

                String emsg = loadAdError.getMessage();
                Log.e("hxr ad","***********error***********" + emsg);

                // Load failures are reported only through the load callback, never through
                // eventCallback.
                if (loadcallback == null){
                    return;
                }

                JSONObject object = new JSONObject();
                object.put("eventType","adFail");
                object.put("msg",emsg);
                loadcallback.invokeAndKeepAlive(object);
                mrewardedInterstitialAd = null;
            }
        });
    }

    @UniJSMethod( uiThread = true)
    public void createADWithAdUnitID(String adUnitID, UniJSCallback loadcallback, JSONObject options) {

        Log.e("hxr rewardintersad","**********************" + adUnitID);
        // A null argument keeps the callback from an earlier call, so repeat calls may pass null
        // without losing it; the same rule holds for options below.
        if (loadcallback != null) {
            this.loadcallback = loadcallback;
        }
        if (options != null){

            this.moptions = options;
        }
        // A missing or empty id reports adFail and returns early. It keeps the previous adUnitID and
        // any ad already loaded.
        if (adUnitID == null || adUnitID.length() <= 0) {
            if (this.loadcallback != null) {
                JSONObject object = new JSONObject();
                object.put("eventType","adFail");
                object.put("msg","需要adUnitID才能创建广告");
                this.loadcallback.invokeAndKeepAlive(object);
            }
            return ;
        }
        // Stored only after validation, so a later reload never uses an empty id.
        this.adUnitID = adUnitID;
        createAndLoadRewardedAd();
    }

    @UniJSMethod( uiThread = true)
    public void showWithCallback(UniJSCallback eventCallback) {
        if (eventCallback != null) {
            this.eventCallback = eventCallback;
        }
        if (mrewardedInterstitialAd != null) {
            // The cast requires the instance context to be an Activity, since the ad is shown full
            // screen over it.
            Activity activityContext = (Activity) mWXSDKInstance.getContext();
            mrewardedInterstitialAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    JSONObject object = new JSONObject();
                    object.put("eventType","userDidEarnReward");
                    object.put("msg","userDidEarnReward");
                    // Reads the callback current when the reward arrives, which can differ from
                    // the one passed to this show call if show was called again meanwhile.
                    if (HXRGoogleRewardedInterstitialAd.this.eventCallback != null) {
                        HXRGoogleRewardedInterstitialAd.this.eventCallback.invokeAndKeepAlive(object);
                    }
                }
            });
        } else {
            // No load is started here; the next ad arrives only from createADWithAdUnitID or the
            // reload after a dismissal.
            if (this.eventCallback != null) {
                JSONObject object = new JSONObject();
                object.put("eventType","adNotReady");
                object.put("msg","广告还未加载完成，稍后再试");

                this.eventCallback.invokeAndKeepAlive(object);
            }
            Log.d("hxr ad", "The interstitial wasn't loaded yet.");
        }
    }

}
