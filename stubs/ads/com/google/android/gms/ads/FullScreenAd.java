/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It never has an ad to show: every load fails as "no fill".
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** What the interstitial and the app-open ad share: a callback and show(). */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** There is never a loaded ad to show, so showing one reports that it failed. */
    public void show(Activity activity) {
        // The SDK would display the ad here; this stub only reports failure, or nothing.
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(LoadAdError.NO_FILL);
        }
    }
}
