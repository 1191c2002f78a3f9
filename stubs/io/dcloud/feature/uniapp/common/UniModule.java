// Stand-in for the uni-app host's module base class (the host runtime is served by no registry reached here).
package io.dcloud.feature.uniapp.common;

import android.content.Context;

/** Base of a native module; the host creates the module and sets its SDK instance. */
public abstract class UniModule {
    public WXSDKInstance mWXSDKInstance;

    /** The page instance that the host gives each module. */
    public static class WXSDKInstance {
        private final Context context;

        public WXSDKInstance(Context context) {
            this.context = context;
        }

        /** The page's Context: the Activity that shows it. */
        public Context getContext() {
            return context;
        }
    }
}
