// Stand-in for Google Mobile Ads' rewarded video (the ad service is not served here). There is
// no video to load unless a test's own call to offer() puts one there, and it gives its reward
// only when offered with one.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

public class RewardedAd {
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }

    private static RewardedAd offered = null;
    private final boolean bReward;

    private RewardedAd(boolean bReward) {
        this.bReward = bReward;
    }

    public static void offer(boolean bReward) {
        offered = new RewardedAd(bReward);
    }

    public static RewardedAd load(Context context, String adUnitId) {
        RewardedAd ad = offered;
        offered = null;
        return ad;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // No reward item is passed, unlike the real listener's argument.
        if (bReward) {
            listener.onUserEarnedReward();
        }
    }
}
