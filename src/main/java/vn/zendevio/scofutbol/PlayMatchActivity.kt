/*
 * Plays a football match's video streams and lists related matches whose scores refresh on a
 * timer. The match arrives as a bundle extra. The screen fills in the title and logos, counts a
 * view, and fetches both the stream links and the related matches; a swipe refresh repeats those
 * two fetches. Picking a link in the spinner builds a new ExoPlayer, at once for direct links or
 * after resolving the link on a single background thread. A failed or empty link moves the spinner
 * on to the next entry, and toggling fullscreen moves the one player between two player views.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.MobileAds
import com.squareup.picasso.Picasso
import java.util.concurrent.Executors
import vn.zendevio.scofutbol.adapter.MatchAdapter
import vn.zendevio.scofutbol.adapter.MatchLinkAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.MatchController
import vn.zendevio.scofutbol.controller.ScoreController
import vn.zendevio.scofutbol.listeners.OnMatchListener
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.Score

/**
 * Acts as the click listener for both fullscreen icons, and onClick tells them apart by which view
 * instance was clicked.
 */
class PlayMatchActivity : BunScoreActivity(), View.OnClickListener {

    /**
     * Set once from the intent in setUpViews; if the extra is missing the screen finishes, and
     * every later use goes through a null-safe call.
     */
    var currentMatch: Match? = null
    private lateinit var imgFullScreen: ImageView
    private lateinit var imgExitFullScreen: ImageView
    /**
     * True when the intent carried any ARG_TYPE value other than -1; leaving by the up button or
     * by back then also starts MainActivity.
     */
    private var isBackMain = false

    /**
     * Replaced on each link choice; releasePlayer is called before every new player is built, so
     * at most one player is alive.
     */
    private var player: Player? = null
    /**
     * One listener instance is attached to every player built here, so releasePlayer can detach it
     * by reference.
     */
    private val playbackStateListener: Player.Listener = playbackStateListener()
    /**
     * A single worker thread, so link resolutions run one at a time in the order the links were
     * chosen.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Carries resolved links back to the main thread, where the views and the player are touched.
     */
    private val handlerGetLink = Handler(Looper.getMainLooper())

    var adapterLinkMatch: MatchLinkAdapter? = null
    /**
     * Set only by the link fetch's onStartLoad, and cleared by success or failure of either fetch;
     * while it is set, loadMatchesRelation skips both fetches, so a swipe refresh during a load
     * starts nothing.
     */
    var isLoading = false
    var matchAdapter: MatchAdapter? = null

    /**
     * Drives the periodic score refresh: runnableUpdateScore calls updateScore, which posts it
     * again while the device is connected.
     */
    var handlerUpdateScore = Handler()
    var runnableUpdateScore = Runnable { updateScore() }
    /**
     * Becomes true once related matches are shown, so onResume refreshes scores at once only when
     * there is an adapter to update.
     */
    private var isUpdateScore = false

    /**
     * Keeps the screen awake while this screen is shown, and wires the views before the match
     * interstitial ad starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_match)
        MobileAds.initialize(this) {}
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setUpViews()
        loadInterstitialAd(getString(R.string.match_interstitial_ad_unit_id))
    }

    /**
     * The up button finishes this screen, and first starts MainActivity when isBackMain is set;
     * the event still passes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isBackMain) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing extra reads as -1, so any other value, 0 included, sets isBackMain.
        if (intent.getIntExtra(ARG_TYPE, -1) != -1) isBackMain = true

        // Without the bundle the activity finishes and returns before any view is wired, so the
        // lateinit icons stay unset.
        currentMatch = intent.getBundleExtra(ARG_MATCH)?.let { Match(it) }
        if (currentMatch == null) {
            finish()
            return
        }

        // Both player views contain an icon with the same id, so each lookup is scoped to its own
        // player view to get two separate instances.
        imgFullScreen = findViewById<StyledPlayerView>(R.id.playerView)
                .findViewById<ImageView>(R.id.exo_fullscreen_icon)
        imgFullScreen.setImageResource(R.drawable.ic_fullscreen)
        imgFullScreen.setOnClickListener(this)

        imgExitFullScreen = findViewById<StyledPlayerView>(R.id.playerViewFullscreen)
                .findViewById<ImageView>(R.id.exo_fullscreen_icon)
        imgExitFullScreen.setImageResource(R.drawable.ic_fullscreen_exit)
        imgExitFullScreen.setOnClickListener(this)

        // A pull refresh repeats only the link and related-match fetches; the title and view count
        // are not touched.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadMatchesRelation()
        }

        loadDataMatch()
        loadMatchesRelation()
    }

    /**
     * Builds the title from whichever teams are present: home A and away B give "A vs B", home
     * alone gives "A", and away alone gives " vs B".
     */
    private fun loadDataMatch() {
        var title = ""
        currentMatch?.let {
            it.teamHome?.also { t ->
                title += t.name
                // A logo loads only for a non-empty URL; otherwise the layout's own image stays.
                if (t.logo.isNotEmpty()) {
                    Picasso.get()
                            .load(t.logo)
                            .placeholder(R.drawable.ic_team_placeholder)
                            .into(findViewById<ImageView>(R.id.imgTeamHomeLogo))
                }
            }

            it.teamAway?.also { t ->
                title += " vs " + t.name
                if (t.logo.isNotEmpty()) {
                    Picasso.get()
                            .load(t.logo)
                            .placeholder(R.drawable.ic_team_placeholder)
                            .into(findViewById<ImageView>(R.id.imgTeamAwayLogo))
                }
            }

            setTitle(title)
            findViewById<TextView>(R.id.tvNameMatch).text = title
            // Runs once per screen creation, since a pull refresh does not come back here.
            increaseView()
        }
    }

    private fun increaseView() {
        currentMatch?.let { MatchController.increaseViewMatch(it.id) }
    }

    private fun loadMatchesRelation() {
        if (!isLoading) {
            // Starts two fetches for the same match id, one for its stream links and one for its
            // live related matches. Each listener fills in every callback of OnLoadMatchListener
            // and leaves empty the ones its request does not use.
            currentMatch?.let { match ->
                MatchController.getLinksOfMatch(match.id, object : MatchController.OnLoadMatchListener {
                    override fun onStartLoad() {
                        isLoading = true
                    }

                    override fun onLoadSuccess(matches: List<Match>) {}

                    override fun onLoadFail() {
                        isLoading = false
                    }

                    override fun onLoadSuccess(message: Message) {}

                    // Stops the refresh indicator and rebuilds the spinner, whose selection report
                    // then starts playback.
                    override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                        setDataLinkOfMatch(listLinkMatch)
                    }

                })

                // This fetch does not set isLoading on start, so the guard depends on the link
                // fetch's onStartLoad.
                MatchController.getMatchesLive(match.id, object : MatchController.OnLoadMatchListener {
                    override fun onStartLoad() {

                    }

                    override fun onLoadSuccess(matches: List<Match>) {
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                        setDataMatchesRelation(matches)
                    }

                    override fun onLoadSuccess(message: Message) {

                    }

                    override fun onLoadFail() {
                        isLoading = false
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    }

                    override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {

                    }

                })
            }
        }
    }

    /**
     * Shows the list, installs a new adapter on every load, and restarts the score timer.
     */
    private fun setDataMatchesRelation(matches: List<Match>) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        matchAdapter = MatchAdapter(this, matches)
        matchAdapter?.onMatchListener = object : OnMatchListener {
            // Opening another match replaces this screen. The new intent carries only ARG_MATCH,
            // so the next screen has isBackMain false, and this one finishes once showInterstitial
            // has been given the intent.
            override fun onMatchDetail(match: Match) {
                val intent = Intent(this@PlayMatchActivity, PlayMatchActivity::class.java)
                intent.putExtra(ARG_MATCH, match.toBundle())
                showInterstitial(intent)
                finish()
            }

        }
        findViewById<RecyclerView>(R.id.rvMatchLive).adapter = matchAdapter
        handlerUpdateScore.removeCallbacks(runnableUpdateScore)
        // Removing first leaves at most one pending refresh from here; refreshes come one minute
        // (TIME_GET_SCORE) apart.
        handlerUpdateScore.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        isUpdateScore = true
    }

    /**
     * Each selection report, including the spinner's first one after the adapter is set, calls
     * playVideo with the chosen LinkMatch.
     */
    private fun setDataLinkOfMatch(linksOfMatch: List<LinkMatch>) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        adapterLinkMatch = MatchLinkAdapter(this, linksOfMatch)
        findViewById<Spinner>(R.id.spinLinkMatch).adapter = adapterLinkMatch
        findViewById<Spinner>(R.id.spinLinkMatch).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapterLinkMatch?.let { playVideo(it.getItem(position)) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * Drops the current player first, so a failing old stream can no longer fire onPlayerError and
     * skip links while the new one loads. Direct links play at once; other links are resolved by
     * Utils.getLinkLive on the worker thread.
     */
    private fun playVideo(linkMatch: LinkMatch) {
        releasePlayer()
        if (linkMatch.isDirect) {
            findViewById<ProgressBar>(R.id.prLoadLinkMatch).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.layoutMessage).visibility = View.GONE
            try {
                // Builds the player, attaches the shared listener and binds it to the inline view
                // with controls. The media item is set before prepare so that prepare has
                // something to load.
                player = ExoPlayer.Builder(this).build()
                player?.also { player ->
                    player.addListener(playbackStateListener)
                    findViewById<StyledPlayerView>(R.id.playerView).player = player
                    findViewById<StyledPlayerView>(R.id.playerView).useController = true
                    val mediaItem = MediaItem.fromUri(Uri.parse(linkMatch.link))
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    player.play()
                }
            } catch (e: Exception) {
            }
        } else {
            // Resolve the stream link in the background, then play it on the main thread
            executor.execute {
                // Runs off the main thread; the result may be null or empty, and both cases are
                // checked on the main thread.
                val linkLive = Utils.getLinkLive(linkMatch)
                handlerGetLink.post {
                    // A result for a closed screen or a link no longer chosen is dropped.
                    if (isDestroyed || findViewById<Spinner>(R.id.spinLinkMatch).selectedItem !== linkMatch) return@post
                    findViewById<ProgressBar>(R.id.prLoadLinkMatch).visibility = View.GONE
                    findViewById<LinearLayoutCompat>(R.id.layoutMessage).visibility = View.GONE
                    if (linkLive.isNullOrEmpty()) {
                        // No playable link: move on to the next one, if any
                        adapterLinkMatch?.let { adapter ->
                            if (findViewById<Spinner>(R.id.spinLinkMatch).selectedItemPosition < adapter.count - 1)
                                // Changing the selection fires onItemSelected, which calls
                                // playVideo again, so an empty link chains on to the next entry.
                                // With 3 links, position 1 moves to 2, and after position 2 (the
                                // last) the match is shown as updating.
                                findViewById<Spinner>(R.id.spinLinkMatch).setSelection(findViewById<Spinner>(R.id.spinLinkMatch).selectedItemPosition + 1)
                            else {
                                // The last link also came back empty: the updating message is
                                // shown, with no reload button.
                                findViewById<LinearLayoutCompat>(R.id.layoutMessage).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvMessage).text = getString(R.string.match_is_updating)
                                findViewById<Button>(R.id.btnReload).visibility = View.GONE
                            }
                        }
                    } else {
                        try {
                            // Released again because another choice, such as a direct link, may
                            // have built a player while this link was being resolved.
                            releasePlayer()
                            player = ExoPlayer.Builder(this).build()
                            player?.also { player ->
                                player.addListener(playbackStateListener)
                                findViewById<StyledPlayerView>(R.id.playerView).player = player
                                findViewById<StyledPlayerView>(R.id.playerView).useController = true
                                val mediaItem = MediaItem.fromUri(Uri.parse(linkLive))
                                player.setMediaItem(mediaItem)
                                player.prepare()
                                player.play()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Detaches the shared listener before release, then clears the field so the player helpers do
     * nothing.
     */
    private fun releasePlayer() {
        player?.also {
            it.removeListener(playbackStateListener)
            it.release()
        }
        player = null
    }

    /**
     * Setting playWhenReady resumes or holds playback and keeps the loaded media; it does nothing
     * when no player exists.
     */
    private fun playPlayer() {
        player?.playWhenReady = true
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    private fun stopPlayer() {
        player?.stop()
    }

    /**
     * Builds the single listener kept in playbackStateListener; only errors are acted on.
     */
    private fun playbackStateListener(): Player.Listener {
        return object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {}

            // On a playback error, try the next link; after the last one, show a message
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                adapterLinkMatch?.also {
                    // Same chaining as an empty resolved link: changing the selection leads to
                    // playVideo for the next entry, which releases this failed player.
                    if (findViewById<Spinner>(R.id.spinLinkMatch).selectedItemPosition < it.count - 1) {
                        findViewById<Spinner>(R.id.spinLinkMatch).setSelection(findViewById<Spinner>(R.id.spinLinkMatch).selectedItemPosition + 1)
                        // Returns to the inline view first; toggleScreen acts only while a player
                        // exists.
                        toggleScreen(false)
                    } else {
                        toggleScreen(false)
                        findViewById<LinearLayoutCompat>(R.id.layoutMessage).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvMessage).text = getString(R.string.match_is_updating)
                        findViewById<Button>(R.id.btnReload).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Landscape enters fullscreen and portrait leaves it; other orientation values are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when {
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                toggleScreen(true)
            }
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                toggleScreen(false)
            }
        }
    }

    /**
     * Moves the single player between the inline and fullscreen views with switchTargetView, which
     * detaches it from the old view and attaches it to the new one. With no player nothing
     * changes, so fullscreen needs an active stream. Entering hides the system bars and action bar
     * and locks landscape; leaving restores them and locks portrait.
     */
    private fun toggleScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            player?.also {

                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN)
                supportActionBar?.hide()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                findViewById<StyledPlayerView>(R.id.playerView).visibility = View.GONE
                findViewById<StyledPlayerView>(R.id.playerViewFullscreen).visibility = View.VISIBLE
                StyledPlayerView.switchTargetView(
                        it, findViewById(R.id.playerView), findViewById(R.id.playerViewFullscreen))
            }
        } else {
            player?.also {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                supportActionBar?.show()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                findViewById<StyledPlayerView>(R.id.playerView).visibility = View.VISIBLE
                findViewById<StyledPlayerView>(R.id.playerViewFullscreen).visibility = View.GONE
                StyledPlayerView.switchTargetView(
                        it, findViewById(R.id.playerViewFullscreen), findViewById(R.id.playerView))
            }

        }
    }

    /**
     * Refreshes related-match scores and schedules the next run only while connected. When offline
     * the chain stops until onResume or a new related-match load posts it again.
     */
    private fun updateScore() {
        if (Utils.isConnected(this)) {
            ScoreController.getScores(object : ScoreController.OnLoadScoreListener {
                override fun onResponse(scores: List<Score>) {
                    matchAdapter?.updateScores(scores)
                }

            })
            handlerUpdateScore.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        }
    }

    /**
     * Pauses the video and stops the score timer while the screen is hidden.
     */
    override fun onPause() {
        pausePlayer()
        handlerUpdateScore.removeCallbacks(runnableUpdateScore)
        super.onPause()
    }

    /**
     * Clears any pending refresh and posts one delayed run. When matches are already shown it also
     * refreshes at once, and that updateScore call posts its own next run.
     */
    override fun onResume() {
        super.onResume()
        handlerUpdateScore.removeCallbacks(runnableUpdateScore)
        handlerUpdateScore.postDelayed(runnableUpdateScore, Utils.TIME_GET_SCORE)
        if (isUpdateScore) updateScore()
        playPlayer()
    }

    /**
     * Stops the worker first, which drops queued link resolutions and interrupts a running one,
     * then releases the player; results already posted are dropped by the isDestroyed check.
     */
    override fun onDestroy() {
        executor.shutdownNow()
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Back first leaves fullscreen. Only from the inline view does it close the screen, and it
     * then also starts MainActivity when isBackMain is set.
     */
    override fun onBackPressed() {
        if (findViewById<StyledPlayerView>(R.id.playerViewFullscreen).visibility == View.VISIBLE) {
            toggleScreen(false)
        } else {
            super.onBackPressed()
            if (isBackMain) {
                val intent = Intent(this@PlayMatchActivity, MainActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Compares against the two icon instances found in setUpViews.
     */
    override fun onClick(v: View?) {
        if (v == imgFullScreen) {
            toggleScreen(true)
        } else if (v == imgExitFullScreen) {
            toggleScreen(false)
        }
    }

    /**
     * Intent extra keys: ARG_MATCH holds the match as a bundle, and ARG_TYPE holds an int whose
     * presence sets isBackMain.
     */
    companion object {
        const val ARG_MATCH = "arg_match"
        val ARG_TYPE = "arg_type"
    }

}
