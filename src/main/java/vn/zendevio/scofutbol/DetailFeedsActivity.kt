/*
 * Shows one article and its related articles. setUpViews rebuilds a Feeds from the intent bundle
 * and then calls loadData, which asks FeedsController for the article's HTML (shown in the
 * WebView) and for the related list (shown in the RecyclerView); each result arrives through an
 * OnLoadFeedsListener callback. A failed article request swaps in an error panel whose buttons
 * call loadData again. Back navigation opens MainActivity first only when ARG_TYPE was 1. Picking
 * a related article opens a new instance of this screen and finishes this one.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_detail_feeds.*

import vn.zendevio.scofutbol.adapter.FeedsAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.FeedsController
import vn.zendevio.scofutbol.listeners.OnFeedsListener
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.ListFeedsModel
import vn.zendevio.scofutbol.model.Message

class DetailFeedsActivity : BunScoreActivity(), View.OnClickListener {
    private var currentFeeds: Feeds? = null
    private var feedsAdapter: FeedsAdapter? = null

    //  INTENT VALUES
    var isBackMain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_feeds)
        // The ads SDK is initialised before the interstitial request; its completion callback is
        // ignored.
        MobileAds.initialize(this) {}
        setUpViews()
        loadInterstitialAd(getString(R.string.feeds_interstitial_ad_unit_id))
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Only the exact value 1 counts; a missing extra reads as 0, so the flag is false.
        isBackMain = intent.getIntExtra(ARG_TYPE, 0) == 1
        val bundleExtra = intent.getBundleExtra(ARG_FEEDS)
        currentFeeds = if (bundleExtra != null) {
            Feeds(bundleExtra)
        } else {
            null
        }
        // With no bundle there is nothing to show, so the screen closes, first opening
        // MainActivity when the flag asks for it.
        if (currentFeeds == null) {
            if (isBackMain) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        } else {
            btnReloadErrorLoadData.setOnClickListener(this)
            btnReloadErrorNetwork.setOnClickListener(this)
            refreshLayout.setOnRefreshListener { loadData(false) }
            loadData(true)
        }
    }

    /**
     * Title and summary come from the feed already held. loadFeeds at the end runs whatever
     * happens to the article request, so a refresh always reloads both parts.
     */
    private fun loadData(isShowLoading: Boolean) {
        if (currentFeeds != null) {
            title = currentFeeds!!.title
            tvSummary.text = currentFeeds!!.desc
            FeedsController.getContentFeeds(currentFeeds!!.id,
                object : FeedsController.OnLoadFeedsListener {
                    override fun onStartLoad() {
                        showLoading()
                    }

                    override fun onLoadSuccess(listFeeds: List<Feeds>) {}
                    // Only this Message overload is used for article content; the other overloads
                    // are empty here.
                    override fun onLoadSuccess(message: Message) {
                        prLoading.visibility = View.GONE
                        refreshLayout.isRefreshing = false
                        wvContent.settings.javaScriptEnabled = true
                        wvContent.settings.defaultTextEncodingName = "utf-8"
                        wvContent.settings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                        wvContent.webViewClient = FeedsWebClient()
                        // The trimmed HTML is loaded with no base URL, so the page is rendered
                        // from the string alone.
                        wvContent.loadDataWithBaseURL(null, message.data.trim(),
                            "text/html", "UTF-8", null)
                    }

                    override fun onLoadSuccess(listFeedsModel: ListFeedsModel) {}
                    // Only an article failure brings up the error panel; a failed related-list
                    // request just stops the refresh spinner.
                    override fun onLoadFail() {
                        refreshLayout.isRefreshing = false
                        showMessage()
                    }
                })
        }
        loadFeeds()
    }

    private fun loadFeeds() {
        if (currentFeeds != null) {
            FeedsController.getListFeedsRelation(currentFeeds!!.id,
                object : FeedsController.OnLoadFeedsListener {
                    override fun onStartLoad() {}
                    override fun onLoadSuccess(listFeeds: List<Feeds>) {
                        refreshLayout.isRefreshing = false
                        setDataFeedsRelation(listFeeds)
                    }

                    override fun onLoadSuccess(listFeedsModel: ListFeedsModel) {}
                    override fun onLoadSuccess(message: Message) {}
                    override fun onLoadFail() {
                        refreshLayout.isRefreshing = false
                    }
                })
        }
    }

    private fun setDataFeedsRelation(listFeeds: List<Feeds>) {
        // A failed article keeps its error panel and retry buttons.
        if (layoutMessage.visibility != View.VISIBLE) {
            layoutMessage.visibility = View.GONE
            prLoading.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // An empty list hides the related section header, but the adapter is still replaced, so
        // stale items are cleared.
        if (listFeeds.isNotEmpty()) {
            layoutTitleFeedsRelation.visibility = View.VISIBLE
        } else {
            layoutTitleFeedsRelation.visibility = View.GONE
        }
        feedsAdapter = FeedsAdapter(this, listFeeds)
        feedsAdapter!!.onFeedsListener = object : OnFeedsListener {
            override fun onFeedsDetail(feeds: Feeds) {
                val intent = Intent(this@DetailFeedsActivity, DetailFeedsActivity::class.java)
                intent.putExtra(ARG_FEEDS, feeds.toBundle())
                // The new intent carries no ARG_TYPE, so the next detail screen just finishes on
                // back. finish() here keeps a single detail screen open at a time.
                showInterstitial(intent)
                finish()
            }
        }
        rvFeedsRelation.adapter = feedsAdapter
    }

    private fun showMessage() {
        layoutMessage.visibility = View.VISIBLE
        prLoading.visibility = View.GONE
        refreshLayout.visibility = View.GONE
        // The connectivity check picks which panel explains the failure: connected means the load
        // failed, otherwise the network error panel is shown.
        if (Utils.isConnected(this)) {
            layoutErrorLoadData.visibility = View.VISIBLE
            layoutErrorNetwork.visibility = View.GONE
        } else {
            layoutErrorLoadData.visibility = View.GONE
            layoutErrorNetwork.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the article request's onStartLoad; it also hides any earlier error panel before
     * a retry.
     */
    private fun showLoading() {
        layoutMessage.visibility = View.GONE
        prLoading.visibility = View.VISIBLE
        refreshLayout.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // The clicked view is compared with each synthetic button; both buttons trigger the same
        // full reload with the spinner.
        when (v) {
            btnReloadErrorLoadData -> {
                loadData(true)
            }
            btnReloadErrorNetwork -> {
                loadData(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow follows the same rule as a missing bundle: go to MainActivity when the flag
        // is set, otherwise just close.
        if (item.itemId == android.R.id.home) {
            if (isBackMain) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Links tapped inside the article load in the same WebView, because the URL is loaded here and
     * true is returned.
     */
    class FeedsWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    companion object {
        const val ARG_TYPE = "arg_type"
        /**
         * ARG_FEEDS holds the bundle from Feeds.toBundle(), and setUpViews reads it back with the
         * Feeds(Bundle) constructor.
         */
        const val ARG_FEEDS = "arg_feeds"
    }
}
