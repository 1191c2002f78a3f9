// The start: does the uni-app host's part for one page that calls the module, with Robolectric as the
// Android host. Run: mvn -q test -Dtest=Example -Dunit=<ad unit id> [-Doptions='<JSON>']
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lanlanex.hxrgooglemobilead.HXRGoogleRewardedInterstitialAd;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void page() {
        // Sends Log output to standard output, so the stub ad's reward-verification line prints
        // beside the events.
        ShadowLog.stream = System.out;
        // setup() creates, starts and resumes the activity, so it is not finishing when the ad is
        // shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HXRGoogleRewardedInterstitialAd module = new HXRGoogleRewardedInterstitialAd();
        // Does the host's part of giving the module its page instance, whose Context is this
        // Activity.
        module.mWXSDKInstance = new UniModule.WXSDKInstance(activity);
        // The page's JavaScript callback: prints each event it gets.
        UniJSCallback callback = System.out::println;
        String options = System.getProperty("options");
        // Without -Dunit the id is empty; without -Doptions null is passed.
        module.createADWithAdUnitID(System.getProperty("unit", ""), callback,
                options == null ? null : JSON.parseObject(options));
        module.showWithCallback(callback);
        view(true);
        // A second show with no callback, so its events do not print; view(false) closes the ad
        // without a tap.
        module.showWithCallback(null);
        view(false);
    }

    /** The viewer: taps the ad if asked, then closes it, when an ad is up. */
    private static void view(boolean tap) {
        ShadowLooper.idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        // An earlier dialog stays the latest after it is dismissed, so isShowing tells whether
        // this show put one up.
        if (ad == null || !ad.isShowing()) {
            return;
        }
        if (tap) {
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        ad.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
