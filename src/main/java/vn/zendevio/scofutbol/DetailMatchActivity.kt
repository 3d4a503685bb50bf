/*
 * Shows one football match: a header with tournament, kickoff time, team names, logos and live
 * score, and below it an HTML panel drawn in a WebView. onCreate rebuilds the Match from the
 * intent bundle and calls loadData, which draws the match it already has, then asks
 * MatchController for fresh HTML and switches the screen between loading, content and error
 * states. A Handler runs runnableUpdateScore, which polls ScoreController and redraws the header
 * when a score for this match arrives. onResume schedules that loop and onPause cancels it, and
 * currentMatch is the state that both the loader and the poller read and change.
 */
package vn.zendevio.scofutbol

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_detail_match.*

import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.MatchController
import vn.zendevio.scofutbol.controller.ScoreController
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.Score

class DetailMatchActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Key of the bundle extra that holds the match; without that extra the activity finishes
         * at once.
         */
        const val ARG_MATCH = "arg_match"
    }

    /**
     * Null until setUpViews parses the intent; updateScore later changes this object in place.
     */
    var currentMatch: Match? = null
    /**
     * Stays false when the activity finishes for lack of a match, so onResume then makes no
     * immediate score request.
     */
    var isUpdateScore: Boolean = false
    /**
     * Created with no explicit looper, so it binds to the thread that builds the activity and the
     * posted runnable runs there.
     */
    var handler: Handler = Handler()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        // Home still falls through to super after finish(), so the return value comes from the
        // base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_match)
        setUpViews()
    }

    private fun setUpViews() {

        //Toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val reqArgs = intent.getBundleExtra(ARG_MATCH)
        currentMatch = if (reqArgs != null) Match(reqArgs) else null

        if (currentMatch == null) {
            finish()
        } else {
            btnReloadErrorLoadData.setOnClickListener(this)
            btnReloadErrorNetwork.setOnClickListener(this)
            // Pull-to-refresh reloads without the full-screen progress view; each listener
            // callback clears the refresh spinner.
            refreshLayout.setOnRefreshListener {
                loadData(false)
            }

            loadData(true)

            isUpdateScore = true

        }
    }

    /**
     * Called again on every score update, so each field is cleared first and a null part leaves it
     * blank, not stale.
     */
    private fun setDataMatch(match: Match) {
        var teamsName: String = ""
        tvTournamentName.text = ""
        tvDate.text = ""
        if (match.season != null) {
            if (match.season?.tournament != null) {
                tvTournamentName.text = match.season?.tournament?.name
            }
        }
        if (match.date != null) {
            // Shows hour:minute, each passed through Utils.formatNumber, followed by the date
            // formatted by Utils.
            tvDate.text = "${Utils.formatNumber(match.hour)}:${Utils.formatNumber(match.minute)} ${Utils.formatDate(this, match.date!!)}"
        }

        tvTeamHomeName.text = ""

        if (match.teamHome != null) {
            tvTeamHomeName.text = match.teamHome?.name
            teamsName = match.teamHome!!.name

            if (match.teamHome!!.logo.isNotEmpty()) {
                Picasso.get().load(match.teamHome?.logo).placeholder(R.drawable.ic_team_placeholder).into(imgTeamHomeLogo)
            }
        }

        tvTeamAwayName.text = ""
        if (match.teamAway != null) {
            tvTeamAwayName.text = match.teamAway?.name
            // With both teams present the title reads "Home vs Away"; a missing home team leaves
            // it starting with " vs ".
            teamsName += " vs ${match.teamAway!!.name}"

            if (match.teamAway!!.logo.isNotEmpty()) {
                Picasso.get().load(match.teamAway?.logo).placeholder(R.drawable.ic_team_placeholder).into(imgTeamAwayLogo)
            }
        }

        title = teamsName

        // Matches flagged isForceJudge hide both logos, even when logo URLs were loaded above.
        if (match.isForceJudge) {
            imgTeamHomeLogo.visibility = View.GONE
            imgTeamAwayLogo.visibility = View.GONE
        } else {
            imgTeamHomeLogo.visibility = View.VISIBLE
            imgTeamAwayLogo.visibility = View.VISIBLE
        }

        // A live match with timeGame "45'" and goals 1 and 0 shows "45'" and "1 - 0"; an empty
        // timeGame shows only the live label and hides the score.
        if (match.isLive) {
            tvVS.visibility = View.GONE
            tvTime.visibility = View.VISIBLE
            tvScore.visibility = View.VISIBLE
            if (match.timeGame.isNotEmpty()) {
                tvTime.text = match.timeGame

                tvScore.text = "${match.goalHome} - ${match.goalAway}"
            } else {
                tvScore.visibility = View.GONE
                tvTime.text = getString(R.string.live)
            }
        } else {
            tvVS.visibility = View.VISIBLE
            tvTime.visibility = View.GONE
            tvScore.visibility = View.GONE
        }

        // Any level other than LEVEL_NORMAL gets the highlighted background and bold team names.
        if (match.level != Match.LEVEL_NORMAL) {
            layoutMatch.setBackgroundColor(resources.getColor(R.color.match_item_bg_hot))

            tvTeamHomeName.typeface = Typeface.DEFAULT_BOLD
            tvTeamAwayName.typeface = Typeface.DEFAULT_BOLD
        } else {
            layoutMatch.setBackgroundColor(resources.getColor(R.color.match_item_bg_normal))

            tvTeamHomeName.typeface = Typeface.DEFAULT
            tvTeamAwayName.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Draws the match it already has straight away, then replaces the HTML when the request
     * returns.
     */
    private fun loadData(isShowLoading: Boolean) {

        currentMatch?.let { currentMatch ->

            setDataMatch(currentMatch)

            wvContent.settings.javaScriptEnabled = true
            wvContent.settings.defaultTextEncodingName = "utf-8"
            wvContent.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            wvContent.webViewClient = DetailMatchClient()
            // The match's judge HTML is shown before the network answer, with no base URL.
            wvContent.loadDataWithBaseURL(null, currentMatch.judge.trim(), "text/html", "UTF-8", null)

            // Only the Message callback changes the content; the list and link callbacks just stop
            // the refresh spinner.
            MatchController.getJudge(currentMatch.id, object : MatchController.OnLoadMatchListener {
                override fun onStartLoad() {
                    if (isShowLoading)
                        showLoading()
                }

                override fun onLoadSuccess(matches: List<Match>) {
                    refreshLayout?.isRefreshing = false
                }

                override fun onLoadSuccess(message: Message) {

                    refreshLayout?.isRefreshing = false

                    layoutMessage.visibility = View.GONE
                    prLoading.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE

                    wvContent.settings.javaScriptEnabled = true
                    wvContent.settings.defaultTextEncodingName = "utf-8"
                    wvContent.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    wvContent.webViewClient = DetailMatchClient()
                    wvContent.loadDataWithBaseURL(null, message.data.trim(), "text/html", "UTF-8", null)
                }

                override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {
                    refreshLayout?.isRefreshing = false
                }

                override fun onLoadFail() {
                    refreshLayout?.isRefreshing = false
                    // Qualified with the activity because the anonymous listener is the receiver
                    // here.
                    this@DetailMatchActivity.showMessage()
                }

            })


        }
    }

    /**
     * Chooses between the network error and the load error by checking connectivity when the
     * failure arrives.
     */
    internal fun showMessage() {

        layoutMessage.visibility = View.VISIBLE
        prLoading.visibility = View.GONE
        refreshLayout.visibility = View.GONE

        if (Utils.isConnected(this@DetailMatchActivity)) {
            layoutErrorLoadData.visibility = View.VISIBLE
            layoutErrorNetwork.visibility = View.GONE
        } else {
            layoutErrorLoadData.visibility = View.GONE
            layoutErrorNetwork.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps refreshLayout visible so the progress view shows over the content area.
     */
    internal fun showLoading() {
        layoutMessage.visibility = View.GONE
        prLoading.visibility = View.VISIBLE
        refreshLayout.visibility = View.VISIBLE
    }

    /**
     * Both retry buttons reload with the full loading view.
     */
    override fun onClick(v: View?) {
        when (v) {
            btnReloadErrorLoadData -> {
                loadData(true)
            }
            btnReloadErrorNetwork -> {
                loadData(true)
            }
        }
    }

    /**
     * Returning true after loadUrl keeps tapped links inside this same WebView.
     */
    class DetailMatchClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * Each run makes one score request and, while online, schedules the next run.
     */
    private var runnableUpdateScore: Runnable = Runnable {
        updateScore()
    }

    /**
     * When offline nothing is rescheduled, so polling stops until the next onResume posts it
     * again.
     */
    private fun updateScore() {
        if (Utils.isConnected(this)) {
            ScoreController.getScores(object : ScoreController.OnLoadScoreListener {
                override fun onResponse(scores: List<Score>) {

                    currentMatch?.let { currentMatch ->
                        for (currentScore in scores) {
                            if (currentScore.matchId == currentMatch.id) {
                                currentMatch.updateScore(currentScore)
                                setDataMatch(currentMatch)
                                break
                            }
                        }
                    }
                }
            })

            // Rescheduled right after the request is sent, not when it answers, so the interval
            // counts from each send.
            handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        }
    }

    override fun onPause() {
        // Cancels the pending poll so no score requests run while the activity is paused.
        handler.removeCallbacks(runnableUpdateScore)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Removes any pending copy before posting, so repeated resumes leave only one queued run.
        handler.removeCallbacks(runnableUpdateScore)
        handler.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)

        if (isUpdateScore) {
            updateScore()
        }
    }
}
