// Stand-in for the uni-app host's JavaScript callback (the host runtime is served by no registry reached here).
package io.dcloud.feature.uniapp.bridge;

/** A callback of the page's JavaScript; the host implements it. */
public interface UniJSCallback {
    /** Hands data to the JavaScript callback and keeps it alive for later calls. */
    void invokeAndKeepAlive(Object data);
}
