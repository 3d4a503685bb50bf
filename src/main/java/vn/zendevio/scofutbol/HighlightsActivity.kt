/*
 * Shows a grid of video highlights, loading the first page at offset 0 through
 * HighlightController. Later pages are fetched from offsets derived from the adapter's index as
 * the user scrolls near the end. On each success, loadHighlights rebuilds a HighlightAdapter and
 * its scroll listener in setData, while loadMoreHighlights appends to the current adapter.
 * isLoading keeps the two from running at once. showLoading, setData and showMessage swap between
 * the progress bar, the list and an error panel, and tapping a highlight opens
 * DetailHighlightActivity via showInterstitial.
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

import vn.zendevio.scofutbol.adapter.HighlightAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.HighlightController
import vn.zendevio.scofutbol.listeners.OnHighlightListener
import vn.zendevio.scofutbol.model.Highlight

class HighlightsActivity : BunScoreActivity(), View.OnClickListener {

    /**
     * Set only in onStartLoad and cleared in every success or failure callback. Both
     * loadHighlights and loadMoreHighlights return early while it is true.
     */
    private var isLoading = false
    /**
     * Each successful full load replaces this adapter, so paging restarts from the new instance's
     * own index and finished state.
     */
    private var highlightAdapter: HighlightAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highlights)
        MobileAds.initialize(this) {}
        setUpViews()
        loadInterstitialAd(getString(R.string.video_interstitial_ad_unit_id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Home finishes the activity; the event still reaches the superclass handler.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.video))
        findViewById<Button>(R.id.btnReloadErrorLoadData).setOnClickListener(this)
        findViewById<Button>(R.id.btnReloadErrorNetwork).setOnClickListener(this)

        // Pull-to-refresh skips the full-screen progress bar so the current list stays visible
        // during the fetch.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadHighlights(false)
        }
        loadHighlights(true)
    }

    private fun loadHighlights(isShowLoading: Boolean) {
        // A pull-to-refresh during a page fetch is dropped, and the swipe spinner stops.
        if (isLoading) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            return
        }
        if (isShowLoading) showLoading()
        // The full load and the paging fetch use the same controller call; offset 0 asks for the
        // first page.
        HighlightController.getListHighlight(0, object : HighlightController.OnLoadHighlightListener{
            override fun onStartLoad() {
                isLoading = true
            }

            override fun onLoadSuccess(highlights: List<Highlight>) {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // Every full load, first or refreshed, rebuilds the adapter from this list.
                setData(highlights)
            }

            // Failure replaces whatever list was shown with the error panel.
            override fun onLoadFail() {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                showMessage()
            }
        })
    }

    private fun loadMoreHighlights(fromIndex : Int) {
        if (isLoading) return
        // With no adapter yet there is nothing to append to, so no request goes out.
        highlightAdapter?.run {
            // The loading row is added before the request and removed by both callbacks.
            addLoadingItem()
            HighlightController.getListHighlight(fromIndex, object : HighlightController.OnLoadHighlightListener{
                override fun onStartLoad() {
                    isLoading = true
                    // Mirrors the flag into the adapter, whose loading field gates the scroll
                    // listener.
                    loading = true
                }

                override fun onLoadSuccess(highlights: List<Highlight>) {
                    isLoading = false
                    loading = false
                    removeLoadingItem()
                    addHighlights(highlights)
                }

                // A failed page is silent: no error panel appears, and a later scroll can request
                // again.
                override fun onLoadFail() {
                    isLoading = false
                    loading = false
                    removeLoadingItem()
                }
            })
        }
    }

    private fun setData(highlights: List<Highlight>) {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        highlightAdapter = HighlightAdapter(this, highlights).apply {
            onHighlightListener = object : OnHighlightListener{
                override fun onDetailHighlight(highlight: Highlight) {
                    val intent = Intent(this@HighlightsActivity, DetailHighlightActivity::class.java).apply {
                        putExtra(DetailHighlightActivity.ARG_HIGHLIGHT, highlight.toBundle())
                    }
                    showInterstitial(intent)
                }

            }
        }
        findViewById<RecyclerView>(R.id.rvHighlight).adapter = highlightAdapter
        // Cleared before adding so that repeated reloads do not stack listeners that would each
        // start page loads.
        findViewById<RecyclerView>(R.id.rvHighlight).clearOnScrollListeners()
        findViewById<RecyclerView>(R.id.rvHighlight).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                highlightAdapter?.run {
                    visibleThreshold = findViewById<RecyclerView>(R.id.rvHighlight).layoutManager!!.childCount
                    totalItemCount = findViewById<RecyclerView>(R.id.rvHighlight).layoutManager!!.itemCount
                    lastVisibleItem = (findViewById<RecyclerView>(R.id.rvHighlight).layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    // Example: with 24 items, 6 attached children and the last visible item at
                    // position 18, 24 <= 18 + 6 holds. So if no page is loading and the adapter is
                    // not finished, the next page is fetched.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && !finished) {
                        // The offset is the adapter's index multiplied by Utils.NUMBER_LOAD_ITEM.
                        loadMoreHighlights(index * Utils.NUMBER_LOAD_ITEM)
                    }
                }

            }
        })
    }

    private fun showMessage() {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.VISIBLE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
        // With a connection the failure shows the data-error layout, otherwise the network-error
        // layout.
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
        when(v) {
            // Both reload buttons rerun the first-page load with the full-screen progress bar.
            findViewById<Button>(R.id.btnReloadErrorLoadData) -> loadHighlights(true)
            findViewById<Button>(R.id.btnReloadErrorNetwork) -> loadHighlights(true)
        }
    }
}
