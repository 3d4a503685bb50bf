/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It never has an ad to show: every load fails as "no fill".
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * The SDK passes an InitializationStatus.
     */
    void onInitializationComplete();
}
