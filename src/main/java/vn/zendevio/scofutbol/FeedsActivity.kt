/*
 * Shows a grid of feed items and fetches more pages as the user scrolls near the end of the list.
 * loadFeeds fetches the full model through FeedsController, and setData builds a new FeedsAdapter
 * and scroll listener from it. That listener calls loadMoreFeeds, which appends further pages to
 * the same adapter. The isLoading flag is shared by both paths so that a reload and a page fetch
 * never overlap. showLoading, setData and showMessage switch between the progress bar, the list
 * and an error panel, and tapping an item opens DetailFeedsActivity through showInterstitial.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.MobileAds

import vn.zendevio.scofutbol.adapter.FeedsAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.FeedsController
import vn.zendevio.scofutbol.listeners.OnFeedsListener
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.ListFeedsModel
import vn.zendevio.scofutbol.model.Message

class FeedsActivity : BunScoreActivity(), View.OnClickListener {
    /**
     * Shared guard for loadFeeds and loadMoreFeeds. It turns true only when the controller calls
     * onStartLoad, and every success or failure callback clears it.
     */
    private var isLoading = false
    /**
     * Null until the first successful load, so paging does nothing before then. Each successful
     * reload replaces it, which discards the paging state held in the old adapter.
     */
    private var feedsAdapter: FeedsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeds)
        MobileAds.initialize(this) {}
        setUpViews()
        loadInterstitialAd(getString(R.string.feeds_interstitial_ad_unit_id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.top_feeds))
        findViewById<Button>(R.id.btnReloadErrorLoadData).setOnClickListener(this)
        findViewById<Button>(R.id.btnReloadErrorNetwork).setOnClickListener(this)

        // A swipe passes false so the list stays in place under the swipe spinner instead of
        // switching to the full-screen progress bar.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadFeeds(false)
        }
        loadFeeds(true)
    }

    private fun loadFeeds(isShowLoading: Boolean) {
        // A pull-to-refresh during a page fetch is dropped, and the swipe spinner stops.
        if (isLoading) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            return
        }
        // Only the first load and the reload buttons ask for this state, which hides both the list
        // and the error panel.
        if (isShowLoading) showLoading()
        FeedsController.getFeeds(object : FeedsController.OnLoadFeedsListener {
            override fun onStartLoad() {
                isLoading = true
            }

            override fun onLoadSuccess(listFeedsModel: ListFeedsModel) {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                setData(listFeedsModel)
            }

            // A failed refresh hides the list already on screen and shows the error panel instead.
            override fun onLoadFail() {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                showMessage()
            }

            // These overloads do nothing here; only the ListFeedsModel result is rendered.
            override fun onLoadSuccess(listFeeds: List<Feeds>) {}
            override fun onLoadSuccess(message: Message) {
            }
        })
    }

    private fun loadMoreFeeds(fromIndex: Int) {
        if (isLoading) return
        // Without an adapter there is nothing to append to, so no request is made.
        feedsAdapter?.run {
            // A placeholder row goes in before the request and both callbacks remove it.
            addLoadingItem()
            FeedsController.getListFeeds(fromIndex, object : FeedsController.OnLoadFeedsListener {
                override fun onStartLoad() {
                    isLoading = true
                    // The adapter's own flag is what the scroll listener checks, so it is kept in
                    // step with isLoading.
                    loading = true
                }

                override fun onLoadSuccess(listFeeds: List<Feeds>) {
                    isLoading = false
                    loading = false
                    removeLoadingItem()
                    addListFeeds(listFeeds)
                }

                // A failed page shows no error; the placeholder is dropped and a later scroll can
                // request again.
                override fun onLoadFail() {
                    isLoading = false
                    loading = false
                    removeLoadingItem()

                }

                override fun onLoadSuccess(listFeedsModel: ListFeedsModel) {}
                override fun onLoadSuccess(message: Message) {
                }
            })
        }
    }

    private fun setData(listFeedsModel: ListFeedsModel) {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        // Only listFeedsNewest from the model fills the grid.
        feedsAdapter = FeedsAdapter(this, listFeedsModel.listFeedsNewest).apply {
            onFeedsListener = object : OnFeedsListener {
                override fun onFeedsDetail(feeds: Feeds) {
                    val intent = Intent(this@FeedsActivity, DetailFeedsActivity::class.java).apply {
                        putExtra(DetailFeedsActivity.ARG_FEEDS, feeds.toBundle())
                    }
                    showInterstitial(intent)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvFeeds).adapter = feedsAdapter
        // Each reload adds a listener, so the old one is cleared first; otherwise several
        // listeners would start page loads on one scroll.
        findViewById<RecyclerView>(R.id.rvFeeds).clearOnScrollListeners()
        findViewById<RecyclerView>(R.id.rvFeeds).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                feedsAdapter?.run {
                    visibleThreshold = findViewById<RecyclerView>(R.id.rvFeeds).layoutManager!!.childCount
                    totalItemCount = findViewById<RecyclerView>(R.id.rvFeeds).layoutManager!!.itemCount
                    lastVisibleItem =
                        (findViewById<RecyclerView>(R.id.rvFeeds).layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    // Example: with 30 items, 8 attached children and the last visible item at
                    // position 22, 30 <= 22 + 8 holds. So unless a page is loading or the adapter
                    // is finished, the next page is requested.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && !finished
                    ) {
                        // The start offset is the adapter's index multiplied by
                        // Utils.NUMBER_LOAD_ITEM.
                        loadMoreFeeds(index * Utils.NUMBER_LOAD_ITEM)
                    }
                }
            }
        })
    }

    private fun showMessage() {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.VISIBLE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
        // Connectivity decides which panel shows: with a connection the failure appears as a data
        // error, without one as a network error.
        if (Utils.isConnected(this)) {
            findViewById<LinearLayout>(R.id.layoutErrorLoadData).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutErrorNetwork).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layoutErrorLoadData).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutErrorNetwork).visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // v is matched against each button by equality; both buttons rerun the full load with the
        // full-screen progress bar.
        when (v) {
            findViewById<Button>(R.id.btnReloadErrorLoadData) -> loadFeeds(true)
            findViewById<Button>(R.id.btnReloadErrorNetwork) -> loadFeeds(true)
        }
    }
}
