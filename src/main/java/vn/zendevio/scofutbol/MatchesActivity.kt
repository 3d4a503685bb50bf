/*
 * Shows a paged grid of football matches with pull-to-refresh, load-more on scroll and a repeating
 * score refresh. loadMatches fetches from offset 0 and hands the result to setData, which builds a
 * new adapter, or to showMessage, which picks an error panel by connectivity. Scrolling near the
 * end calls loadMoreMatches, which appends pages to that same adapter. The isLoading flag is set
 * in the controller's onStartLoad callback and cleared on success or failure, so either loader
 * returns early while it is set. A Handler reruns updateScore every Utils.TIME_GET_SCORE while
 * online; onPause cancels it and onResume reschedules it.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_matches.*
import vn.zendevio.scofutbol.adapter.MatchAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.MatchController
import vn.zendevio.scofutbol.controller.ScoreController
import vn.zendevio.scofutbol.listeners.OnMatchListener
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.Score

class MatchesActivity : BunScoreActivity(), View.OnClickListener {

    /**
     * Shared by the first-page and load-more requests.
     */
    private var isLoading = false
    /**
     * Null until the first successful load; load-more and score updates do nothing while it is
     * null.
     */
    private var matchesAdapter: MatchAdapter? = null


    var handler = Handler()
    /**
     * Posted on handler; updateScore reposts it itself, which forms the polling loop.
     */
    var runnableUpdateScore = Runnable {
        updateScore()
    }
    /**
     * Set once the first poll is scheduled; onResume checks it before refreshing scores at once.
     */
    private var isUpdateScore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matches)
        MobileAds.initialize(this) { }
        setUpViews()

        loadInterstitialAd(getString(R.string.match_interstitial_ad_unit_id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.matches)
        btnReloadErrorLoadData.setOnClickListener(this)
        btnReloadErrorNetwork.setOnClickListener(this)
        // A pull refresh skips the full-screen spinner and keeps the list visible.
        refreshLayout.setOnRefreshListener {
            loadMatches(false)
        }
        loadMatches(true)
        // Removing any pending run first keeps a single copy of the runnable queued.
        handler.removeCallbacks(runnableUpdateScore)
        handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        isUpdateScore = true
    }

    private fun loadMatches(isShowLoading: Boolean) {
        // A refresh that arrives mid-load is dropped, but its spinner must still be stopped.
        if(isLoading) {
            refreshLayout.isRefreshing = false
            return
        }
        if(isShowLoading) {
            showLoading()
        }
        MatchController.getListMatch(0, object : MatchController.OnLoadMatchListener {
            override fun onStartLoad() {
                isLoading = true
            }
            override fun onLoadSuccess(matches: List<Match>) {
                isLoading = false
                refreshLayout.isRefreshing = false
                setData(matches)
            }
            override fun onLoadFail() {
                isLoading = false
                refreshLayout.isRefreshing = false
                showMessage()
            }
            override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {
                // do nothing
            }

            override fun onLoadSuccess(message: Message) {
                // do nothing
            }
        })
    }

    /**
     * fromIndex is the offset passed to the controller; the adapter shows a loading row until the
     * result arrives.
     */
    private fun loadMoreMatches(fromIndex: Int) {
        if(isLoading) {
            return
        }
        val adapter = matchesAdapter ?: return
        // Added before the request so that both outcomes can remove it.
        adapter.addLoadingItem()
        MatchController.getListMatch(fromIndex, object : MatchController.OnLoadMatchListener {
            override fun onStartLoad() {
                isLoading = true
                adapter.loading = true
            }
            override fun onLoadSuccess(matches: List<Match>) {
                isLoading = false
                adapter.loading = false
                adapter.removeLoadingItem()
                adapter.addMatches(matches)
            }
            override fun onLoadFail() {
                isLoading = false
                adapter.loading = false
                adapter.removeLoadingItem()
            }

            override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {
                // do nothing
            }

            override fun onLoadSuccess(message: Message) {
                // do nothing
            }
        })
    }

    /**
     * Each first-page load replaces the adapter, so items appended by earlier load-more calls are
     * discarded.
     */
    private fun setData(matches: List<Match>) {
        layoutMessage.visibility = View.GONE
        prLoading.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
        matchesAdapter = MatchAdapter(this, matches)
        matchesAdapter?.onMatchListener = object : OnMatchListener {
            override fun onMatchDetail(match: Match) {
                detailMatch(match)
            }
        }
        rvMatch.adapter = matchesAdapter
        // Clearing first stops repeated refreshes from stacking scroll listeners that would each
        // start a load.
        rvMatch.clearOnScrollListeners()
        rvMatch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val adapter = matchesAdapter ?: return
                // Example: 8 children shown, 20 items, last visible position 12 gives 20 <= 12 +
                // 8, so the next page is requested.
                adapter.visibleThreshold = rvMatch.layoutManager!!.childCount
                adapter.totalItemCount = rvMatch.layoutManager!!.itemCount
                adapter.lastVisibleItem = (rvMatch.layoutManager as GridLayoutManager)
                        .findLastVisibleItemPosition()
                // The finished flag stops further requests, and the loading flag blocks repeat
                // triggers while a page is pending.
                if (!adapter.loading && adapter.totalItemCount
                        <= (adapter.lastVisibleItem + adapter.visibleThreshold) && !adapter.finished) {
                    // 15 matches are loaded per page
                    loadMoreMatches(adapter.index * Utils.NUMBER_LOAD_ITEM)
                }
            }
        })
    }

    /**
     * A force-judge match opens details only if it is also a judge match; otherwise tapping does
     * nothing. Live takes priority over judge for other matches.
     */
    private fun detailMatch(match: Match) {
        if(match.isForceJudge) {
            if(match.isJudge) {
                val intent = Intent(this, DetailMatchActivity::class.java)
                intent.putExtra(DetailMatchActivity.ARG_MATCH, match.toBundle())
                showInterstitial(intent)
            }
        } else if(match.isLive) {
            val intent = Intent(this, PlayMatchActivity::class.java)
            intent.putExtra(PlayMatchActivity.ARG_MATCH, match.toBundle())
            showInterstitial(intent)
        } else if(match.isJudge) {
            val intent = Intent(this, DetailMatchActivity::class.java)
            intent.putExtra(DetailMatchActivity.ARG_MATCH, match.toBundle())
            showInterstitial(intent)
        }
    }

    /**
     * Connected means the server call failed, so the load-data error is shown; otherwise the
     * network error is shown.
     */
    private fun showMessage() {
        layoutMessage.visibility = View.VISIBLE
        prLoading.visibility = View.GONE
        refreshLayout.visibility = View.GONE
        if(Utils.isConnected(this)) {
            layoutErrorLoadData.visibility = View.VISIBLE
            layoutErrorNetwork.visibility = View.GONE
        } else {
            layoutErrorLoadData.visibility = View.GONE
            layoutErrorNetwork.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        layoutMessage.visibility = View.GONE
        prLoading.visibility = View.VISIBLE
        refreshLayout.visibility = View.GONE
    }

    /**
     * Both retry buttons reload the first page with the full-screen spinner.
     */
    override fun onClick(v: View?) {
        when(v) {
             btnReloadErrorLoadData -> {
                 loadMatches(true)
             }
            btnReloadErrorNetwork -> {
                loadMatches(true)
            }
            else -> {}
        }
    }

    /**
     * Scores are only merged into the current adapter; when offline nothing is reposted, so
     * polling stops until onResume schedules it again.
     */
    private fun updateScore() {
        if(Utils.isConnected(this)) {
            ScoreController.getScores(object : ScoreController.OnLoadScoreListener {
                override fun onResponse(scores: List<Score>) {
                    matchesAdapter?.updateScores(scores)
                }
            })

            // Scheduled right after the request is sent, so the interval does not wait for the
            // response.
            handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        }
    }

    /**
     * Stops polling while the screen is not in the foreground.
     */
    override fun onPause() {
        handler.removeCallbacks(runnableUpdateScore)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        handler.removeCallbacks(runnableUpdateScore)
        handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        // False only before setUpViews runs, so later resumes fetch scores right away as well as
        // scheduling the next poll.
        if(isUpdateScore) {
            updateScore()
        }
    }
}
