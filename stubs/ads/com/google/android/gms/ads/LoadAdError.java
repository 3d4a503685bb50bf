/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It never has an ad to show: every load fails as "no fill".
 */
package com.google.android.gms.ads;

/**
 * The SDK defines ERROR_CODE_NO_FILL on AdRequest instead.
 */
public class LoadAdError extends AdError {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final LoadAdError NO_FILL = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
