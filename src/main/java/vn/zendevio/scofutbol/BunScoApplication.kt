/*
 * Starts the app-wide services once per process and shows an app-open ad each time the app comes
 * to the foreground. onCreate stores the instance for the companion, registers for activity and
 * process lifecycle callbacks, creates both notification channels, schedules the alarm and
 * preloads the first ad. The activity callbacks keep two pieces of shared state: a count of
 * started screens, read by isActivityVisible, and the most recently started screen, which the
 * foreground handler shows the ad on. The ad itself cycles through loadAd, showAdIfAvailable and
 * finishAd. Each shown or failed ad is dropped and a new one is requested.
 */
package vn.zendevio.scofutbol

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

import vn.zendevio.scofutbol.configs.Alarm
import vn.zendevio.scofutbol.configs.Utils

/**
 * Sets up the notification channels and the news and match alarm, keeps count of the visible
 * screens and shows the app-open ad.
 */
class BunScoApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Holds one loaded ad until it is shown. finishAd clears it, because an ad is used only once.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Stays true from the load request until its callback, so loadAd never starts a second request
     * while one is pending.
     */
    private var isLoadingAd = false
    /**
     * Set just before show and cleared in finishAd. While it is true, a second show request is
     * ignored and started screens do not replace currentActivity.
     */
    private var isShowingAd = false
    /**
     * The screen the next ad is shown on. onActivityDestroyed clears it when that screen goes
     * away, so no ad is shown on a destroyed activity.
     */
    private var currentActivity: Activity? = null
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. With two screens started and
     * one stopped it reads 1, so isActivityVisible still reports true.
     */
    private var visibleActivities = 0

    override fun onCreate() {
        super.onCreate()
        // Published first, so isActivityVisible can read the counter as soon as callbacks arrive.
        // Before this point it reports false.
        instance = this
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The loadAd call at the end of onCreate requests the first ad without waiting for this
        // initialisation to finish.
        MobileAds.initialize(this) {}

        createNotificationChannel(Utils.CHANNEL_FEEDS, R.string.channel_feeds_name, R.string.channel_feeds_desc)
        createNotificationChannel(Utils.CHANNEL_MATCH, R.string.channel_match_name, R.string.channel_match_desc)
        Alarm.setAlarm(this)

        loadAd()
    }

    private fun createNotificationChannel(id: String, name: Int, desc: Int) {
        // Notification channels exist only from Android O, so older versions skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, getString(name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = getString(desc)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    /**
     * Called by the generated lifecycle adapter when the app comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // With no started screen held, for example after the last one was destroyed, coming to the
        // foreground shows nothing. The listener is empty because nothing waits on this showing.
        currentActivity?.let {
            showAdIfAvailable(it, object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {}
            })
        }
    }

    private fun loadAd() {
        // Skips the request when one is already in flight or an unused ad is still held. This
        // keeps at most one ad loaded.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(this, getString(R.string.open_app_ad_unit_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load leaves appOpenAd null, so the next showAdIfAvailable calls
                    // loadAd again and retries.
                    isLoadingAd = false
                }
            })
    }

    /**
     * Shows the app-open ad when one is loaded; the listener hears when it is closed, or at once
     * when there is no ad to show.
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        // A call while an ad is on screen returns at once and does not call the listener.
        if (isShowingAd) return
        val ad = appOpenAd
        // Without an ad, the listener is called at once so the caller can carry on, and a load is
        // started for next time.
        if (ad == null) {
            onShowAdCompleteListener.onShowAdComplete()
            loadAd()
            return
        }
        // Dismissal and failure to show both end in finishAd, so the listener is called exactly
        // once either way and a new ad is requested.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                finishAd(onShowAdCompleteListener)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                finishAd(onShowAdCompleteListener)
            }
        }
        isShowingAd = true
        ad.show(activity)
    }

    private fun finishAd(onShowAdCompleteListener: OnShowAdCompleteListener) {
        // The ad is cleared before loadAd runs, because loadAd returns early while an ad is still
        // held.
        appOpenAd = null
        isShowingAd = false
        onShowAdCompleteListener.onShowAdComplete()
        loadAd()
    }

    override fun onActivityStarted(activity: Activity) {
        visibleActivities++
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        visibleActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The check uses identity, so a different screen being destroyed leaves the held screen in
        // place.
        if (currentActivity === activity) currentActivity = null
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        private var instance: BunScoApplication? = null

        /**
         * Whether a screen of the app is showing now.
         */
        fun isActivityVisible(): Boolean = (instance?.visibleActivities ?: 0) > 0
    }
}
