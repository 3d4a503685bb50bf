/*
 * Base class that lets a screen open the next screen behind an interstitial ad. A subclass calls
 * loadInterstitialAd to fetch an ad, and later calls showInterstitial with the intent to open. The
 * ad is shown only when one is loaded and Data allows it. Both the dismissed and the
 * failed-to-show paths then start the intent, so the navigation happens in every case.
 */
package vn.zendevio.scofutbol

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import vn.zendevio.scofutbol.configs.Data

/**
 * Base of the app's screens: loads an interstitial and shows it, at most once a minute, before
 * opening the next screen.
 */
open class BunScoreActivity : AppCompatActivity() {

    /**
     * Set by the load callback and cleared as soon as the ad is used. Each loaded ad covers at
     * most one navigation.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * A later call replaces any ad still held. A failed load leaves no ad, so showInterstitial
     * just opens the screen.
     */
    fun loadInterstitialAd(adUnitId: String) {
        InterstitialAd.load(this, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /**
     * Opens the screen of the intent once the ad is closed, or at once when no ad is loaded or
     * one was shown less than a minute ago.
     */
    fun showInterstitial(intent: Intent) {
        val ad = interstitialAd
        // The null check comes first, so Data(this).isShowAd() is asked only when an ad could
        // actually be shown. That matters because the check marks a showing: a second call within
        // a minute returns false.
        if (ad != null && Data(this).isShowAd()) {
            // An ad is shown once, so the next screen gets a fresh one.
            interstitialAd = null
            // The intent is started only after the ad closes or cannot be shown, so the user
            // always reaches the next screen.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    startActivity(intent)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    startActivity(intent)
                }
            }
            ad.show(this)
        } else {
            startActivity(intent)
        }
    }
}
