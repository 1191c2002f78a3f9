/*
 * Drives the rewarded interstitial module on a Robolectric Activity against the stub ad service
 * and checks the events its callbacks report. Both callbacks write into got through record, as
 * callback name, eventType and msg, so each test compares one ordered list. The show and closeAd
 * helpers idle the main looper after each step, so dialog show and dismiss messages are delivered
 * before the next call. setUp gives each test a fresh module and Activity. rewardLogs counts the
 * stub ad's reward-verification log lines to tell how many shown ads carried the options.
 */
package com.lanlanex.hxrgooglemobilead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HXRGoogleRewardedInterstitialAdTest {
    /**
     * Matches the stub's ad unit form, so loads with it succeed.
     */
    private static final String UNIT = "ca-app-pub-3940256099942544/5354046379";
    /**
     * Each expected line is the callback name, eventType and msg, joined by spaces as record
     * builds it.
     */
    private static final String LOADED = "load adLoaded 广告加载完成";
    private static final String NOT_READY = "event adNotReady 广告还未加载完成，稍后再试";
    private static final String SHOWN = "event adWillPresentScreen adWillPresentScreen";
    private static final String REWARD = "event userDidEarnReward userDidEarnReward";
    private static final String DISMISSED = "event adDidDismissScreen adDidDismissScreen";

    /**
     * Every event from either callback, in arrival order; JUnit makes a new instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> got = new ArrayList<>();
    private final UniJSCallback load = data -> record("load", data);
    private final UniJSCallback event = data -> record("event", data);
    /**
     * rewardLogs looks for exactly these values, u1 and c1, in the ad's verification log line.
     */
    private final JSONObject options = JSON.parseObject("{\"userIdentifier\":\"u1\",\"customRewardString\":\"c1\"}");
    private Activity activity;
    private HXRGoogleRewardedInterstitialAd module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new HXRGoogleRewardedInterstitialAd();
        module.mWXSDKInstance = new UniModule.WXSDKInstance(activity);
    }

    private void record(String callback, Object data) {
        // The cast expects the module to hand a JSONObject; other data would throw
        // ClassCastException and fail the test.
        JSONObject res = (JSONObject) data;
        got.add(callback + " " + res.getString("eventType") + " " + res.getString("msg"));
    }

    private void show(UniJSCallback callback) {
        module.showWithCallback(callback);
        // Idling runs posted work, including the dialog's show message, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void closeAd() {
        // Throws NullPointerException if no dialog was ever shown; dismissing runs the stub's
        // dismiss listener, which grants the reward before reporting the dismissal.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long rewardLogs() {
        // Counts rather than checks, so a test can prove one verified reward per shown ad.
        return ShadowLog.getLogsForTag("ads").stream()
                .filter(log -> log.msg.equals("reward verified for user u1, custom data c1")).count();
    }

    @Test
    public void loadsAnAd() {
        module.createADWithAdUnitID(UNIT, load, null);
        assertEquals(List.of(LOADED), got);
    }

    @Test
    public void everyLoadedAdGetsTheVerificationOptions() {
        // Two shows need two ads, since the next one loads at close; a count of 2 proves the
        // options were also set on the reloaded ad.
        module.createADWithAdUnitID(UNIT, load, options);
        show(event);
        closeAd();
        show(event);
        closeAd();
        assertEquals(2, rewardLogs());
    }

    @Test
    public void showReportsEachStepOfTheAd() {
        module.createADWithAdUnitID(UNIT, load, null);
        show(event);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        closeAd();
        // The next load's answer falls after the reward and before the dismissal event, because
        // the stub load answers before it returns.
        assertEquals(List.of(LOADED, SHOWN, "event didClick didClick", REWARD, LOADED, DISMISSED), got);
    }

    @Test
    public void theNextAdLoadsOnCloseAndNotBefore() {
        module.createADWithAdUnitID(UNIT, load, null);
        show(event);
        // This show comes while the first ad is up and no next one is loaded, so it answers
        // adNotReady.
        show(event);
        closeAd();
        show(event);
        assertEquals(List.of(LOADED, SHOWN, NOT_READY, REWARD, LOADED, DISMISSED, SHOWN), got);
    }

    @Test
    public void theNextAdLoadsOnCloseWithoutAnEventCallback() {
        module.createADWithAdUnitID(UNIT, load, null);
        // With no event callback, this show prints no events, yet the close still loads the next
        // ad, giving the second LOADED.
        show(null);
        closeAd();
        show(event);
        assertEquals(List.of(LOADED, LOADED, SHOWN), got);
    }

    @Test
    public void failedLoadsAnswerAdFailAndAnEmptyIdKeepsTheEarlierAd() {
        // "bad" fails the stub's ad unit form, so adFail carries the stub's message.
        module.createADWithAdUnitID("bad", load, null);
        module.createADWithAdUnitID(UNIT, load, null);
        // The empty id answers adFail without loading; the later show proves the earlier loaded ad
        // is kept.
        module.createADWithAdUnitID("", load, null);
        show(event);
        closeAd();
        assertEquals(List.of("load adFail No ad unit has the id bad", LOADED, "load adFail 需要adUnitID才能创建广告",
                SHOWN, REWARD, LOADED, DISMISSED), got);
    }

    @Test
    public void showWithoutAReadyAdAnswersAdNotReadyOrAdFailToPresent() {
        show(event);
        module.createADWithAdUnitID(UNIT, load, null);
        // A finishing activity makes the stub's show fail, which the module reports as
        // adFailToPresent with the error message.
        activity.finish();
        show(event);
        assertEquals(List.of(NOT_READY, LOADED, "event adFailToPresent The activity is finishing or destroyed"), got);
    }

    @Test
    public void nullCallbacksAndOptionsKeepTheEarlierOnes() {
        module.createADWithAdUnitID(UNIT, load, options);
        // Null callback and options here keep load and the options, so the later LOADED lines
        // still arrive and both ads log u1 and c1.
        module.createADWithAdUnitID(UNIT, null, null);
        show(event);
        closeAd();
        // Null keeps the earlier event callback, so unlike the null show in
        // theNextAdLoadsOnCloseWithoutAnEventCallback, this show still reports SHOWN, REWARD and
        // DISMISSED.
        show(null);
        closeAd();
        assertEquals(List.of(LOADED, LOADED, SHOWN, REWARD, LOADED, DISMISSED, SHOWN, REWARD, LOADED, DISMISSED), got);
        assertEquals(2, rewardLogs());
    }
}
