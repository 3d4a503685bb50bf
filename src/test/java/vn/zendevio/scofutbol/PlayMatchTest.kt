/*
 * Drives PlayMatchActivity with a match fetched from the server. It checks the stream handed to
 * the player, the link choices, related matches, fallback to later links on empty pages or player
 * errors, and fullscreen and back handling. Link lookups run on the activity's private executor
 * and post results to the main looper. The helpers reach that executor and the player listener by
 * reflection, to wait on lookups, hold them back or fail playback. Every opened controller is kept
 * in opened, so tearDown can pause, stop and destroy it.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import vn.zendevio.scofutbol.controller.APIConfig
import vn.zendevio.scofutbol.model.Match
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class PlayMatchTest {
    /**
     * JUnit makes a new instance for every test, so setUp and start run per test. base is the
     * prefix every stream URI is expected to start with.
     */
    private val server = TestApp.setUp()
    private val base = server.start()
    private val opened = mutableListOf<ActivityController<PlayMatchActivity>>()

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Finds the match by id in the first page of getListMatch and passes its bundle as ARG_MATCH,
     * with ARG_TYPE only when given. before receives the activity before setup, so a test can act
     * before onCreate runs.
     */
    private fun open(id: Int, type: Int? = null, before: (PlayMatchActivity) -> Unit = {}): PlayMatchActivity {
        val match = APIConfig.matchService.getListMatch(index = 0).execute().body()!!.first { it.id == id }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayMatchActivity::class.java)
                .putExtra(PlayMatchActivity.ARG_MATCH, match.toBundle())
        type?.let { intent.putExtra(PlayMatchActivity.ARG_TYPE, it) }
        return Robolectric.buildActivity(PlayMatchActivity::class.java, intent).also { opened += it; before(it.get()) }.setup().get()
    }

    /**
     * Gives the current media item's URI, or null while there is no player or no item.
     */
    private fun uri(a: PlayMatchActivity) =
            a.findViewById<StyledPlayerView>(R.id.playerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * Calls the private playbackStateListener's onPlayerError directly with an IO error, as if the
     * stream had failed.
     */
    private fun playerError(a: PlayMatchActivity) =
            (PlayMatchActivity::class.java.getDeclaredField("playbackStateListener").apply { isAccessible = true }
                    .get(a) as Player.Listener).onPlayerError(PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED))

    private fun executor(a: PlayMatchActivity) =
            PlayMatchActivity::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(a) as ExecutorService

    /** Lets the link lookups still queued (a spinner may report one choice twice) post their results. */
    private fun lookupsDone(a: PlayMatchActivity) {
        // get() blocks until the empty task has run; idle then runs whatever the earlier lookups
        // posted to the main thread.
        executor(a).submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Holds the link lookups back until the returned latch is counted down. */
    private fun holdLookups(a: PlayMatchActivity) = CountDownLatch(1).also { executor(a).execute { runCatching { it.await() } } }

    /**
     * Gives the live JsonObject from the served array, so addProperty on it changes what the
     * server returns.
     */
    private fun item(key: String, id: Int) = synchronized(server.data) {
        server.data.getAsJsonArray(key).map { it.asJsonObject }.first { it["id"].asInt == id }
    }

    private fun shown(a: PlayMatchActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun liveMatchPlaysItsDirectLinkCountsItsViewAndOpensARelatedMatch() {
        val views = item("matches", 1)["view"].asInt
        val a = open(1)
        val related = a.findViewById<RecyclerView>(R.id.rvMatchLive)
        // Waits for playback, the related list and a view count exactly one higher, which shows
        // that opening the screen records one view.
        assertTrue(TestApp.idleUntil {
            uri(a) != null && related.childCount > 0 && item("matches", 1)["view"].asInt == views + 1
        })
        assertEquals("Costa Athletic vs Valle Azul", a.title)
        assertEquals(a.title, a.findViewById<TextView>(R.id.tvNameMatch).text)
        val spinner = a.findViewById<Spinner>(R.id.spinLinkMatch)
        // The spinner entries are the link names, each read as the single text in its item view.
        assertEquals(listOf("Link 1 HD", "Link 2 SD"),
                (0 until spinner.count).map { TestApp.texts(spinner.adapter.getView(it, null, spinner)).single() })
        assertEquals("${base}live/1/1.m3u8", uri(a))

        // There are five related matches, and the first row begins with its tournament. Clicking
        // it starts play for match 2 and finishes this screen.
        assertEquals(5, related.adapter!!.itemCount)
        assertTrue(TestApp.rows(related)[0].startsWith("Serie A"))
        related.getChildAt(0).findViewById<View>(R.id.layoutMatch).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PlayMatchActivity::class.java.name, next.component!!.className)
        assertEquals(2, Match(next.getBundleExtra(PlayMatchActivity.ARG_MATCH)!!).id)
        assertTrue(a.isFinishing)
    }

    @Test
    fun emptyPagesAndPlayerErrorsMoveToTheNextLinkUntilMatchIsUpdating() {
        val a = open(2)
        val spinner = a.findViewById<Spinner>(R.id.spinLinkMatch)
        assertTrue(TestApp.idleUntil { uri(a) != null })
        // Match 2's first link gives an empty page, so the screen moves on by itself: the spinner
        // stands at 1 and stream 2/2 plays.
        lookupsDone(a)
        assertEquals(1, spinner.selectedItemPosition)
        assertEquals("${base}live/2/2.m3u8", uri(a))

        // The first player error moves on to stream 2/3 with no message. The second error shows
        // match_is_updating with no reload button.
        playerError(a)
        assertTrue(TestApp.idleUntil { uri(a) == "${base}live/2/3.m3u8" })
        assertFalse(shown(a, R.id.layoutMessage))

        playerError(a)
        assertTrue(shown(a, R.id.layoutMessage))
        assertEquals(a.getString(R.string.match_is_updating), a.findViewById<TextView>(R.id.tvMessage).text)
        assertFalse(shown(a, R.id.btnReload))
    }

    @Test
    fun aLookupEndingAfterAnotherLinkWasChosenOrTheScreenClosedPlaysNothing() {
        val a = open(1)
        val spinner = a.findViewById<Spinner>(R.id.spinLinkMatch)
        assertTrue(TestApp.idleUntil { uri(a) != null })
        lookupsDone(a)
        // The held task blocks the executor, so both selection changes queue behind it. After
        // release, only the choice still selected, 0, may set the stream, which stays 1/1.
        var held = holdLookups(a)
        spinner.setSelection(1)
        TestApp.settle()
        spinner.setSelection(0)
        TestApp.settle()
        held.countDown()
        lookupsDone(a)
        assertEquals(0, spinner.selectedItemPosition)
        assertEquals("${base}live/1/1.m3u8", uri(a))

        lateinit var closed: PlayMatchActivity
        // The lookups are held before setup, so the executor is blocked from the first lookup. The
        // screen is destroyed while they are held, and after release no player is left on its
        // view.
        open(2) { closed = it; held = holdLookups(it) }
        assertTrue(TestApp.idleUntil { closed.findViewById<Spinner>(R.id.spinLinkMatch).adapter != null })
        TestApp.settle()
        // Index 1 is the second screen; removing it keeps tearDown from destroying it a second
        // time.
        opened.removeAt(1).pause().stop().destroy()
        held.countDown()
        executor(closed).awaitTermination(2, TimeUnit.SECONDS)
        TestApp.settle()
        assertNull(closed.findViewById<StyledPlayerView>(R.id.playerView).player)
    }

    @Test
    fun anEmptyPageOnTheLastLinkShowsMatchIsUpdating() {
        // Link 11 is moved to match 99. Match 5 must then end on match_is_updating with no media
        // item.
        synchronized(server.data) { item("links", 11).addProperty("match_id", 99) }
        val a = open(5)
        assertTrue(TestApp.idleUntil { shown(a, R.id.layoutMessage) })
        assertEquals(a.getString(R.string.match_is_updating), a.findViewById<TextView>(R.id.tvMessage).text)
        assertNull(uri(a))
    }

    @Test
    fun fullscreenOnLandscapeAndIconBackLeavesItThenGoesHomeFromANotification() {
        // type 1 opens the screen as from a notification. Turning to landscape must show the
        // fullscreen player view and hide the portrait one.
        val a = open(1, type = 1)
        assertTrue(TestApp.idleUntil { uri(a) != null })
        val fullscreen = { shown(a, R.id.playerViewFullscreen) && !shown(a, R.id.playerView) }
        opened[0].configurationChange(Configuration(a.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        assertTrue(fullscreen())
        // Back while fullscreen only leaves fullscreen: the activity neither finishes nor starts
        // another.
        a.onBackPressed()
        assertFalse(fullscreen() || a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)

        // The fullscreen icon in each player view switches to the other view.
        a.findViewById<View>(R.id.playerView).findViewById<View>(R.id.exo_fullscreen_icon).performClick()
        assertTrue(fullscreen())
        a.findViewById<View>(R.id.playerViewFullscreen).findViewById<View>(R.id.exo_fullscreen_icon).performClick()
        assertFalse(fullscreen())

        // Back outside fullscreen, with type 1, finishes the screen and starts MainActivity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
