/*
 * Robolectric tests of the highlight video screen against the local test server. They cover the
 * age and view-count texts, the player's media URI, the list of related videos, replacing the
 * screen with a related one, and the fullscreen and back handling. Each opened activity is
 * recorded so tearDown can stop and destroy it after the test.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import vn.zendevio.scofutbol.model.Highlight

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class DetailHighlightTest {
    /**
     * Starts the test server. Its data JSON is the fixture the assertions read and change.
     */
    private val server = TestApp.setUp()
    private val opened = mutableListOf<ActivityController<DetailHighlightActivity>>()

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * By default, opens the screen with the first highlight from page index 0 of the real API
     * client. Each controller is recorded in opened for teardown.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), DetailHighlightActivity::class.java)
            .putExtra(DetailHighlightActivity.ARG_HIGHLIGHT,
                    APIConfig.highlightService.getListHighlight(index = 0).execute().body()!!.first().toBundle())) =
            Robolectric.buildActivity(DetailHighlightActivity::class.java, intent).also { opened += it }.setup().get()

    /**
     * Reads the activity's private player field by reflection, because the test needs the exact
     * instance handed to the player view.
     */
    private fun player(a: DetailHighlightActivity) =
            DetailHighlightActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(a) as Player?

    private fun views(id: Int) = synchronized(server.data) {
        server.data.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == id }["view"].asInt
    }

    private fun text(a: DetailHighlightActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun videoShowsAgeAndViewsPlaysCountsItsViewAndARelatedOneReplacesIt() {
        // The count is taken before opening, so the wait below can expect exactly one added view.
        val before = views(36)
        val a = open()
        val related = a.findViewById<RecyclerView>(R.id.rvHighlightRelation)
        // Waits for two things: the related list to show rows, and the server to count one view
        // for video 36.
        assertTrue(TestApp.idleUntil { related.childCount > 0 && views(36) == before + 1 })
        assertEquals("Highlights: Northbridge United, round 7", a.title)
        assertEquals(listOf("39 minutes ago", "$before views"), listOf(text(a, R.id.tvDate), text(a, R.id.tvView)))
        // The media URI is the server's base URL followed by video/36.m3u8.
        assertEquals("${server.start()}video/36.m3u8", player(a)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertSame(player(a), a.findViewById<StyledPlayerView>(R.id.playerView).player)

        assertEquals(6, related.adapter!!.itemCount)
        // None of the six related rows names the current video's team.
        assertFalse(TestApp.rows(related).any { it.contains("Northbridge United") })
        // Tapping the first related row finishes this screen and starts a new one with highlight
        // 8. That screen's date shows 01 hours ago.
        related.getChildAt(0).findViewById<View>(R.id.layoutHighlightItem).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertTrue(a.isFinishing)
        assertEquals(8, Highlight(next.getBundleExtra(DetailHighlightActivity.ARG_HIGHLIGHT)!!).id)
        assertEquals("01 hours ago", text(open(next), R.id.tvDate))
    }

    @Test
    fun fullscreenIconThenBackReturnsToTheInlinePlayerAndBackAgainLeaves() {
        val a = open()
        val fullscreen = { a.findViewById<View>(R.id.playerViewFullscreen).visibility == View.VISIBLE &&
                a.findViewById<View>(R.id.playerView).visibility == View.GONE }
        // The fullscreen icon lives inside the inline player view. Tapping it hides that view and
        // shows the fullscreen one.
        a.findViewById<View>(R.id.playerView).findViewById<View>(R.id.exo_fullscreen_icon).performClick()
        assertTrue(fullscreen())
        // The first back press only leaves fullscreen. The second one finishes the screen.
        a.onBackPressed()
        assertFalse(fullscreen() || a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
