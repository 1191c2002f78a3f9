// Stand-in for the ad service (not served here and not rebuilt): the reward that the viewer earned.
package com.google.android.gms.ads.rewarded;

/**
 * Empty class here; the SDK's RewardItem is an interface with getAmount and getType.
 */
public class RewardItem {
}
