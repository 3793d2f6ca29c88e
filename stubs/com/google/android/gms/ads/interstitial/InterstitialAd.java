// Stand-in for Google Mobile Ads' interstitial ad (the ad service is not served here). There is
// no ad to load unless a test's own call to offer() puts some there; show() puts up a plain
// "Ad" dialog and reports its closing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
    private static int offered = 0;

    public static void offer(int count) {
        offered = count;
    }

    public static InterstitialAd load(Context context, String adUnitId) {
        // Returns null when nothing is offered; the real load reports through a callback.
        if (offered <= 0) {
            return null;
        }
        offered--;
        return new InterstitialAd();
    }

    public void show(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(activity).setMessage("Ad").setOnDismissListener(onDismissListener).show();
    }
}
