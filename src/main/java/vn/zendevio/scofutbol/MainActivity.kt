/*
 * The home screen: it fetches one home payload and fills four lists (top live matches, top feeds,
 * top highlights and today's matches), loads further pages of today's matches when the scroll view
 * reaches its bottom, and refreshes scores on a timer. Control runs onCreate → setUpViews →
 * loadHome → HomeController callback → setData on success or showMessage on failure. setData
 * builds fresh adapters and re-registers the scroll listener on every load. One isLoading flag is
 * shared by the home load and paging, so neither starts while the other is marked as running. A
 * Handler-posted runnable drives updateScore; onPause cancels it and onResume schedules it again.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.MobileAds

import vn.zendevio.scofutbol.adapter.HighlightAdapter
import vn.zendevio.scofutbol.adapter.HomeFeedsAdapter
import vn.zendevio.scofutbol.adapter.MatchAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.AppController
import vn.zendevio.scofutbol.controller.HomeController
import vn.zendevio.scofutbol.controller.MatchController
import vn.zendevio.scofutbol.controller.ScoreController
import vn.zendevio.scofutbol.dialogs.RewardDialog
import vn.zendevio.scofutbol.dialogs.UpdateDialog
import vn.zendevio.scofutbol.listeners.OnFeedsListener
import vn.zendevio.scofutbol.listeners.OnHighlightListener
import vn.zendevio.scofutbol.listeners.OnMatchListener
import vn.zendevio.scofutbol.model.BunApp
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Highlight
import vn.zendevio.scofutbol.model.HomeModel
import vn.zendevio.scofutbol.model.InfoApp
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.Score

class MainActivity : BunScoreActivity(), View.OnClickListener {

    /**
     * Adapters stay null until the first successful home load, and each later load replaces them.
     */
    private var highlightAdapter: HighlightAdapter? = null
    private var feedestAdapter: HomeFeedsAdapter? = null

    /**
     * Set by the onStartLoad callbacks and cleared on success or failure. Both loadHome and
     * loadMoreMatchToday return early while it is true, so a pull-to-refresh made during a page
     * load is dropped.
     */
    private var isLoading = false
    /**
     * Besides rows, this adapter carries the paging state (loading, finished, index) that the
     * scroll listener reads.
     */
    private var matchesTodayAdapter: MatchAdapter? = null
    private var topMatchesAdapter: MatchAdapter? = null

    /**
     * Created with no Looper while the activity is being constructed on the main thread, so the
     * posted runnable runs on the UI thread.
     */
    var handler = Handler()
    /**
     * Set once setUpViews has scheduled the first score refresh; onResume checks it before
     * fetching scores at once.
     */
    private var isUpdateScore = false

    /**
     * This single instance is passed to both postDelayed and removeCallbacks. Removal matches by
     * instance, so it must not be recreated.
     */
    var runnableUpdateScore = Runnable { this@MainActivity.updateScore() }
    /**
     * Kept so setData can detach the previous listener before it attaches a new one; otherwise
     * each reload would add another listener that also fires on scroll.
     */
    private var onScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobileAds.initialize(this) {}

        // Starts the first home load and the score timer. The update check and the promoted-app
        // check below run independently of it.
        setUpViews()

        getUpdate()
        getBunApp()
    }

    private fun setUpViews() {
        findViewById<Button>(R.id.btnReloadErrorLoadData).setOnClickListener(this)
        findViewById<Button>(R.id.btnReloadErrorNetwork).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.layoutTopMatchesLive).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutTopFeeds).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutTopHighlight).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutMatchToday).setOnClickListener(this)

        // A pull-to-refresh reloads without the full-screen progress, so the current lists stay
        // visible.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { loadHome(false) }

        loadHome(true)

        // Removing first keeps at most one instance of the runnable queued from this call.
        handler.removeCallbacks(runnableUpdateScore)
        handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        isUpdateScore = true

        loadInterstitialAd(getString(R.string.interstitial_ad_unit_id))
    }

    private fun loadHome(isShowLoading: Boolean) {
        // The spinner is cleared here because no callback of a request that is dropped would ever
        // stop it.
        if (isLoading) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            return
        }
        // The initial load and both retry buttons pass true and swap the content for the progress
        // bar; pull-to-refresh passes false.
        if (isShowLoading)
            showLoading()

        HomeController.getHomeData(object : HomeController.OnLoadHomeListener {
            override fun onStartLoad() {
                isLoading = true
            }

            override fun onLoadSuccess(data: HomeModel) {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false

                setData(data)
            }

            override fun onLoadFail() {
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                showMessage()
            }
        })
    }

    /**
     * fromIndex is the offset of the first match to fetch, computed by the scroll listener from
     * the adapter's page index.
     */
    private fun loadMoreMatchToday(fromIndex: Int) {
        if (isLoading) {
            return
        }

        // Paging is possible only after setData has created the adapter.
        val todayAdapter = matchesTodayAdapter ?: return
        // A placeholder row is added before the request. Both the success and the failure
        // callbacks remove it, so it does not linger.
        todayAdapter.addLoadingItem()

        MatchController.getListMatchToday(fromIndex, object : MatchController.OnLoadMatchListener {
            override fun onStartLoad() {
                isLoading = true
                // The adapter's own flag is what the scroll listener checks, which stops a second
                // page request while this one is running.
                todayAdapter.loading = true
            }

            override fun onLoadSuccess(matches: List<Match>) {
                isLoading = false
                todayAdapter.loading = false
                todayAdapter.removeLoadingItem()

                todayAdapter.addMatches(matches)
            }

            override fun onLoadFail() {
                isLoading = false
                todayAdapter.loading = false
                todayAdapter.removeLoadingItem()

            }

            // These callbacks of the shared listener interface are not used for paging.
            override fun onLoadSuccess(message: Message) {}
            override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {}
        })
    }

    private fun setData(homeModel: HomeModel) {
        // Any earlier error panel or progress bar is hidden, because this runs after a success
        // from either kind of load.
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE

        //top match
        if (homeModel.topMatches.size > 0)
            findViewById<LinearLayout>(R.id.layoutTopMatchesLive).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.layoutTopMatchesLive).visibility = View.GONE

        // Each load creates a new adapter, so paging state such as index and finished starts again
        // from the fresh payload.
        this.topMatchesAdapter = MatchAdapter(this, homeModel.topMatches)
        // Taps on both match lists go through detailMatch, which decides the screen to open.
        topMatchesAdapter!!.onMatchListener = object : OnMatchListener {
            override fun onMatchDetail(match: Match) {
                detailMatch(match)
            }
        }
        findViewById<RecyclerView>(R.id.rvTopMatchesLive).adapter = topMatchesAdapter

        //top feed
        if (homeModel.topFeeds.size > 0)
            findViewById<LinearLayout>(R.id.layoutTopFeeds).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.layoutTopFeeds).visibility = View.GONE
        feedestAdapter = HomeFeedsAdapter(this, homeModel.topFeeds)
        // Taps on detail screens open through showInterstitial with the item passed as a Bundle.
        feedestAdapter!!.onFeedsListener = object : OnFeedsListener {
            override fun onFeedsDetail(feeds: Feeds) {
                val intent = Intent(this@MainActivity, DetailFeedsActivity::class.java)
                intent.putExtra(DetailFeedsActivity.ARG_FEEDS, feeds.toBundle())
                showInterstitial(intent)
            }
        }
        findViewById<RecyclerView>(R.id.rvTopFeeds).adapter = feedestAdapter

        //top highlights
        if (homeModel.topHighlights.size > 0)
            findViewById<LinearLayout>(R.id.layoutTopHighlight).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.layoutTopHighlight).visibility = View.GONE
        highlightAdapter = HighlightAdapter(this, homeModel.topHighlights)
        highlightAdapter!!.onHighlightListener = object : OnHighlightListener {
            override fun onDetailHighlight(highlight: Highlight) {
                val intent = Intent(
                    this@MainActivity,
                    DetailHighlightActivity::class.java
                )
                intent.putExtra(DetailHighlightActivity.ARG_HIGHLIGHT, highlight.toBundle())
                showInterstitial(intent)
            }
        }
        findViewById<RecyclerView>(R.id.rvTopHighlight).adapter = highlightAdapter

        //matches today
        matchesTodayAdapter = MatchAdapter(this, homeModel.listMatchToday)
        matchesTodayAdapter!!.onMatchListener = object : OnMatchListener {
            override fun onMatchDetail(match: Match) {
                detailMatch(match)
            }
        }
        findViewById<RecyclerView>(R.id.rvMatchToday).adapter = matchesTodayAdapter
        // load the next page of today's matches once scrolled to the bottom
        findViewById<NestedScrollView>(R.id.layoutScrollView).viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        // Fires on every scroll change. For example, a last child with bottom 3000 in a scroll
        // view of height 1200 scrolled to 1800 gives diff 0 and requests the next page. Only an
        // exact 0 triggers.
        onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val v = findViewById<NestedScrollView>(R.id.layoutScrollView)
                .getChildAt(findViewById<NestedScrollView>(R.id.layoutScrollView).childCount - 1)
            val diff = v.bottom - (findViewById<NestedScrollView>(R.id.layoutScrollView).height + findViewById<NestedScrollView>(R.id.layoutScrollView).scrollY)

            if (diff == 0) {
                if (matchesTodayAdapter != null) {
                    // With index 2, the offset passed is twice NUMBER_LOAD_ITEM. Loading is
                    // skipped while a page is in flight or after the adapter reports that it is
                    // finished.
                    if (!matchesTodayAdapter!!.loading && !matchesTodayAdapter!!.finished) {
                        loadMoreMatchToday(matchesTodayAdapter!!.index * Utils.NUMBER_LOAD_ITEM)
                    }
                }
            }
        }
        findViewById<NestedScrollView>(R.id.layoutScrollView).viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
    }

    /**
     * With isForceJudge set, only isJudge counts: it opens the match detail, and a live match
     * without isJudge opens nothing. Otherwise a live match opens the player first, then isJudge
     * opens the detail. A match that is neither live nor judged ignores the tap.
     */
    private fun detailMatch(match: Match) {
        if (match.isForceJudge) {
            if (match.isJudge) {
                val intent = Intent(
                    this@MainActivity,
                    DetailMatchActivity::class.java
                )
                intent.putExtra(DetailMatchActivity.ARG_MATCH, match.toBundle())
                showInterstitial(intent)
            }
        } else {
            if (match.isLive) {
                val intent = Intent(this@MainActivity, PlayMatchActivity::class.java)
                intent.putExtra(PlayMatchActivity.ARG_MATCH, match.toBundle())
                showInterstitial(intent)
            } else if (match.isJudge) {
                val intent = Intent(
                    this@MainActivity,
                    DetailMatchActivity::class.java
                )
                intent.putExtra(DetailMatchActivity.ARG_MATCH, match.toBundle())
                showInterstitial(intent)
            }
        }
    }

    /**
     * Utils.isConnected picks the panel: connected means the data failed to load, and not
     * connected shows the network panel. Both retry buttons call loadHome(true).
     */
    private fun showMessage() {
        findViewById<ConstraintLayout>(R.id.layoutMessage).visibility = View.VISIBLE
        findViewById<ContentLoadingProgressBar>(R.id.prLoading).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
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
        // Each branch compares the clicked view by identity with a fresh lookup. The top-live
        // header and the today header both open MatchesActivity.
        when {
            v === findViewById<Button>(R.id.btnReloadErrorLoadData) -> {
                loadHome(true)
            }
            v === findViewById<Button>(R.id.btnReloadErrorNetwork) -> {
                loadHome(true)
            }
            v === findViewById<LinearLayout>(R.id.layoutTopMatchesLive)
                    || v === findViewById<LinearLayout>(R.id.layoutMatchToday) -> {
                showInterstitial(
                    Intent(
                        this@MainActivity,
                        MatchesActivity::class.java
                    )
                )
            }
            v === findViewById<LinearLayout>(R.id.layoutTopFeeds) -> {
                showInterstitial(
                    Intent(
                        this@MainActivity,
                        FeedsActivity::class.java
                    )
                )
            }
            v === findViewById<LinearLayout>(R.id.layoutTopHighlight) -> {
                showInterstitial(
                    Intent(
                        this@MainActivity,
                        HighlightsActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * When offline, nothing is fetched and nothing is reposted, so polling stops until onResume
     * schedules it again.
     */
    private fun updateScore() {
        if (Utils.isConnected(this)) {
            ScoreController.getScores(object : ScoreController.OnLoadScoreListener {
                // The same score list goes to both match adapters. An adapter that does not exist
                // yet is skipped.
                override fun onResponse(scores: List<Score>) {

                    if (matchesTodayAdapter != null)
                        matchesTodayAdapter!!.updateScores(scores)

                    if (topMatchesAdapter != null)
                        topMatchesAdapter!!.updateScores(scores)
                }
            })

            // This reposts right after the request is issued, not when the response arrives, so
            // the interval counts from the time of the request.
            handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        }
    }

    override fun onPause() {
        // This cancels the pending refresh so no score polling is scheduled while the screen is
        // paused.
        handler.removeCallbacks(runnableUpdateScore)
        super.onPause()
    }

    /**
     * This reschedules the timer and, once setUpViews has run, also fetches scores at once. On the
     * first start this happens right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(runnableUpdateScore)
        handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        if (isUpdateScore)
            updateScore()
    }

    private fun getUpdate() {
        // Only the app-info callback acts here; the promoted-app callback is left empty.
        AppController.getInfoApp(object : AppController.OnLoadAppListener {
            override fun onLoadInfoApp(infoApp: InfoApp) {
                // When the reported versionCode is above this build's, a dialog opens that back press
                // cannot dismiss.
                if (BuildConfig.VERSION_CODE < infoApp.versionCode) {
                    val dialog = UpdateDialog(this@MainActivity, infoApp)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }

            override fun onLoadBunApp(bunApp: BunApp) {}
        })
    }

    private fun getBunApp() {
        // If this request answers with app info, the same non-cancelable update check as in
        // getUpdate applies.
        AppController.getBunApp(object : AppController.OnLoadAppListener {
            override fun onLoadInfoApp(infoApp: InfoApp) {
                if (BuildConfig.VERSION_CODE < infoApp.versionCode) {
                    val dialog = UpdateDialog(this@MainActivity, infoApp)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }

            override fun onLoadBunApp(bunApp: BunApp) {
                // The reward dialog appears only when the promoted package is not already
                // installed on the device.
                if (!Utils.checkAppIsInstall(this@MainActivity, bunApp.packageName)) {
                    val dialog = RewardDialog(this@MainActivity, bunApp)
                    dialog.show()
                }
            }
        })
    }
}
