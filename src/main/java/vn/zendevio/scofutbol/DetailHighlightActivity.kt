/*
 * Plays one highlight video passed in through the intent and lists related highlights beneath it.
 * onCreate sets up ads and the layout, then setUpViews reads the bundle, closes the screen if it
 * is missing, wires both fullscreen icons, starts playback with a view count, and requests the
 * related list. A single player is shared by the inline playerView and playerViewFullscreen.
 * toggleScreen moves its output between them when an icon is clicked, the orientation changes or
 * back is pressed. Lifecycle callbacks pause, resume and release that player, and isLoading keeps
 * related-list requests from overlapping.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_detail_highlight.*

import vn.zendevio.scofutbol.adapter.HighlightAdapter
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.HighlightController
import vn.zendevio.scofutbol.listeners.OnHighlightListener
import vn.zendevio.scofutbol.model.Highlight

class DetailHighlightActivity : BunScoreActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra key holding the highlight as a Bundle, used both for reading the incoming
         * highlight and for opening a related one.
         */
        const val ARG_HIGHLIGHT = "arg_highlight"
    }

    /**
     * Both icons are found by the same resource id in different player views, so onClick tells
     * them apart by instance.
     */
    private lateinit var imgFullScreen: ImageView
    private lateinit var imgExitFullScreen: ImageView

    var currentHighlight: Highlight? = null
    /**
     * Set true in onStartLoad and cleared on success or failure; while it is true, further refresh
     * requests return early.
     */
    var isLoading = false
    var highlightAdapter: HighlightAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {}
        this.setContentView(R.layout.activity_detail_highlight)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.setUpViews()
        loadInterstitialAd(getString(R.string.video_interstitial_ad_unit_id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes the screen, but the item still passes to super.
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val bundle = intent.getBundleExtra(ARG_HIGHLIGHT)
        // A missing bundle leaves currentHighlight null, which ends setup just below.
        currentHighlight = if (bundle != null) Highlight(bundle) else null
        if (currentHighlight == null) {
            // Returning here keeps the player and list from being set up with no highlight.
            this.finish()
            return
        }

        // The inline view's icon enters fullscreen, and the fullscreen view's icon (below) exits
        // it.
        imgFullScreen = playerView.findViewById(R.id.exo_fullscreen_icon)
        imgFullScreen.setImageResource(R.drawable.ic_fullscreen)
        imgFullScreen.setOnClickListener(this)

        imgExitFullScreen = playerViewFullscreen.findViewById(R.id.exo_fullscreen_icon)
        imgExitFullScreen.setImageResource(R.drawable.ic_fullscreen_exit)
        imgExitFullScreen.setOnClickListener(this)

        refreshLayout.setOnRefreshListener {
            loadHighlightRelation()
        }

        // The related list loads once on open and again on each pull-to-refresh.
        loadDataHighlight()
        loadHighlightRelation()
    }

    private fun loadDataHighlight() {
        currentHighlight?.run {
            // Inside run the highlight is the innermost receiver, so the activity is named
            // explicitly to set its title.
            this@DetailHighlightActivity.title = title
            tvDate.text = Utils.formatDate(
                context = this@DetailHighlightActivity,
                date = date
            )
            // The str_view format string is filled with the highlight's view count.
            tvView.text = String.format(
                getString(R.string.str_view),
                view
            )
            initializePlayer()
            // A view is reported each time the detail loads, which is once per setUpViews.
            increaseView()
        }
    }

    private fun increaseView() {
        currentHighlight?.run {
            HighlightController.increaseViewHighlight(id)
        }
    }

    private fun loadHighlightRelation() {
        if (isLoading) {
            return
        }
        currentHighlight?.run {
            HighlightController.getListHighlightRelation(id,
                object : HighlightController.OnLoadHighlightListener {
                    override fun onStartLoad() {
                        isLoading = true
                    }

                    override fun onLoadSuccess(highlights: List<Highlight>) {
                        isLoading = false
                        // The refresh spinner is stopped on both success and failure.
                        refreshLayout.isRefreshing = false
                        setDataHighlightsRelation(highlights)
                    }

                    override fun onLoadFail() {
                        isLoading = false
                        refreshLayout.isRefreshing = false
                    }
                })
        }
    }

    private fun setDataHighlightsRelation(highlights: List<Highlight>) {
        refreshLayout.visibility = View.VISIBLE
        // A new adapter is built on each load, so a refresh replaces the list instead of appending
        // to it.
        highlightAdapter = HighlightAdapter(this, highlights)
        highlightAdapter?.run {
            onHighlightListener = object : OnHighlightListener {
                override fun onDetailHighlight(highlight: Highlight) {
                    val intent = Intent(
                        this@DetailHighlightActivity,
                        DetailHighlightActivity::class.java
                    )
                    intent.putExtra(ARG_HIGHLIGHT, highlight.toBundle())
                    // Opening a related item starts a fresh instance of this screen through
                    // showInterstitial, and this one then finishes, so the back stack doesn't grow
                    // with each hop.
                    this@DetailHighlightActivity.showInterstitial(intent)
                    finish()
                }
            }
        }
        rvHighlightRelation.adapter = highlightAdapter
    }

    override fun onClick(v: View?) {
        // Compared by reference, since both icons share one id.
        if (v == imgFullScreen) {
            toggleScreen(true)
        } else if (v == imgExitFullScreen) {
            toggleScreen(false)
        }
    }

    private fun initializePlayer() {
        // Releasing first stops an earlier player from being left running when this is called
        // again.
        releasePlayer()
        currentHighlight?.run {
            try {
                player = ExoPlayer.Builder(this@DetailHighlightActivity).build()
                player?.run {
                    addListener(playbackStateListener)
                    playerView.player = player
                    playerView.setUseController(true)
                    // The highlight's link is played as a URI media item, starting as soon as it
                    // is prepared.
                    val uri = Uri.parse(link)
                    val mediaItem = MediaItem.fromUri(uri)
                    setMediaItem(mediaItem)
                    prepare()
                    play()
                }
            } catch (e: Exception) {
            }

        }
    }

    private fun releasePlayer() {
        player?.run {
            removeListener(playbackStateListener)
            release()
        }
        // With player null, the play, pause, stop and toggle helpers do nothing.
        player = null
    }

    private fun playPlayer() {
        player?.run {
            // Setting playWhenReady resumes the prepared media at its current position instead of
            // reloading it.
            playWhenReady = true
        }
    }

    private fun pausePlayer() {
        player?.run {
            playWhenReady = false
        }
    }

    private fun stopPlayer() {
        player?.run {
            stop()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when {
            // Orientations other than landscape or portrait leave the view unchanged.
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> toggleScreen(true)
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> toggleScreen(false)
        }
    }

    /**
     * Null until initializePlayer builds a player, and again after releasePlayer.
     */
    private var player: Player? = null
    /**
     * The same instance is added in initializePlayer and removed in releasePlayer, so it must
     * remain one stable object.
     */
    private val playbackStateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after the first onCreate, when playback has already been started.
        playPlayer()
    }

    private fun toggleScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            // With no player, this does nothing, not even the orientation or system bar changes.
            player?.run {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or    // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN or    // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                supportActionBar?.hide()
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                playerView.visibility = View.GONE
                playerViewFullscreen.visibility = View.VISIBLE
                // Visibility is swapped first; switchTargetView then moves the player's rendering
                // from the inline view to the fullscreen one.
                StyledPlayerView.switchTargetView(
                    this,
                    playerView,
                    playerViewFullscreen
                )
            }
        } else {
            player?.run {
                // Brings the system bars and action bar back for portrait viewing.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                supportActionBar?.show()
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                playerView.visibility = View.VISIBLE
                playerViewFullscreen.visibility = View.GONE
                StyledPlayerView.switchTargetView(
                    this,
                    playerViewFullscreen,
                    playerView
                )
            }
        }
    }

    override fun onPause() {
        // Playback is paused before the superclass handles the pause.
        pausePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While fullscreen, back returns to the inline view instead of leaving the screen.
        if (playerViewFullscreen.visibility == View.VISIBLE) {
            toggleScreen(false)
        } else {
            super.onBackPressed()
        }
    }
}
