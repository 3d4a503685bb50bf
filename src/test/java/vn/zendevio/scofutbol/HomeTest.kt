/*
 * Exercises the home screen's four sections against the JSON in TestApp.server.data. Each expected
 * list is computed from that data with the filters and orderings in the helpers at the end. Every
 * test starts from TestApp.setUp and waits through TestApp.idleUntil for the asynchronous loads
 * before asserting. Server failure is switched with server.failing and lack of network with
 * TestApp.offline, so each error panel and its reload button can be reached in turn. Edits to
 * server.data are made inside synchronized(server.data).
 */
package vn.zendevio.scofutbol

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import vn.zendevio.scofutbol.adapter.MatchAdapter
import vn.zendevio.scofutbol.controller.APIConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server get() = TestApp.server

    @Before fun setUp() { TestApp.setUp() }

    @Test
    fun homeShowsItsFourSectionsAndHeadersOpenTheLists() {
        val home = open()
        // The live section is today's matches that carry an is_live key, in today()'s order; only
        // the key's presence is tested, not its value.
        assertEquals(today().filter { it.has("is_live") }.map(::teams), teams(home.list(R.id.rvTopMatchesLive)))
        // The today list shows only its first 15 rows until it is scrolled.
        assertEquals(today().take(15).map(::teams), teams(home.list(R.id.rvMatchToday)))
        val feeds = home.list(R.id.rvTopFeeds)
        assertEquals(newest("news").take(5).map { it["title"].asString }, TestApp.rows(feeds))
        // Of the five news rows, only the first has a banner image view.
        assertEquals(listOf(true, false, false, false, false),
            (0 until feeds.childCount).map { feeds.getChildAt(it).findViewById<View>(R.id.imgBannerFeeds) != null })
        assertEquals(newest("videos").take(4).map { it["title"].asString }, TestApp.rows(home.list(R.id.rvTopHighlight)))

        // Both match headers open MatchesActivity. nextStartedActivity takes each intent off the
        // queue, so every click is checked against its own start.
        mapOf(R.id.layoutTopMatchesLive to MatchesActivity::class, R.id.layoutMatchToday to MatchesActivity::class,
            R.id.layoutTopFeeds to FeedsActivity::class, R.id.layoutTopHighlight to HighlightsActivity::class
        ).forEach { (header, screen) ->
            home.findViewById<View>(header).performClick()
            assertEquals(screen.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun errorPanelsReloadButtonsAndPullToRefresh() {
        // A failing server with the network up must give the load-data message, not the network
        // one.
        server.failing = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.idleUntil { panel(home) == home.getString(R.string.error_load_data_message) })
        server.failing = false
        home.findViewById<View>(R.id.btnReloadErrorLoadData).performClick()
        assertTrue(TestApp.idleUntil { shown(home) })

        server.failing = true
        // With the server failing and the network off, a pull must show the network panel. The
        // reload button for that panel is pressed only after offline returns.
        TestApp.offline {
            pull(home)
            assertTrue(TestApp.idleUntil { panel(home) == home.getString(R.string.error_network_connection) })
        }
        server.failing = false
        home.findViewById<View>(R.id.btnReloadErrorNetwork).performClick()
        assertTrue(TestApp.idleUntil { shown(home) })

        // The newest news item gets a new title and a pull must show it in the first row.
        // isRefreshing must then be false, so the refresh indicator is cleared.
        synchronized(server.data) { newest("news").first().addProperty("title", "Refreshed") }
        pull(home)
        assertTrue(TestApp.idleUntil { TestApp.rows(home.list(R.id.rvTopFeeds)).firstOrNull() == "Refreshed" })
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)
    }

    @Test
    fun scrollingToTheBottomLoadsTodaysNextPageUntilOneAddsNothing() {
        val home = open()
        val list = home.list(R.id.rvMatchToday)
        val adapter = list.adapter as MatchAdapter
        // After a bottom scroll and a pull, the list must show all 20 of today's matches in
        // today()'s order, so the refresh does not drop back to the first 15.
        scrollToBottom(home)
        pull(home)
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)
        assertTrue(TestApp.idleUntil { list.childCount == 20 })
        assertEquals(today().map(::teams), teams(list))
        // The next bottom scroll fetches a page that adds nothing and must leave finished true.
        // One more scroll must keep the count at 20.
        scrollToBottom(home)
        assertTrue(TestApp.idleUntil { adapter.finished })
        scrollToBottom(home)
        assertEquals(20, adapter.itemCount)
    }

    @Test
    fun liveScoresRefreshAfterAMinute() {
        val home = open()
        // Reads APIConfig's private static retrofit field to reach OkHttp's dispatcher. The test
        // can then wait until no call is running before it starts the one-minute clock.
        val retrofit = APIConfig::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.get(null)
        val calls = ((retrofit as Retrofit).callFactory() as OkHttpClient).dispatcher()
        assertTrue(TestApp.idleUntil { calls.runningCallsCount() == 0 })
        // Gives match 1's score text as shown in the live list (row 0) and in the today list (row
        // 2).
        fun scores() = listOf(R.id.rvTopMatchesLive to 0, R.id.rvMatchToday to 2).map { (id, row) ->
            home.list(id).getChildAt(row).findViewById<TextView>(R.id.tvScore).text.toString()
        }
        // Match 1's home goals become 7. After 59 seconds of looper time both rows still read "2 -
        // 1", and one more second must bring "7 - 1" to both.
        synchronized(server.data) { today().first { it["id"].asInt == 1 }.addProperty("goal_home", 7) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(listOf("2 - 1", "2 - 1"), scores())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(TestApp.idleUntil { scores() == listOf("7 - 1", "7 - 1") })
    }

    /**
     * Opens home and waits until today's list has at least one row attached.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { home ->
        assertTrue(TestApp.idleUntil { home.list(R.id.rvMatchToday).childCount > 0 })
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Content counts as shown when the refresh layout is visible and the message layout has no
     * text.
     */
    private fun shown(a: Activity) = a.findViewById<View>(R.id.refreshLayout).isShown && panel(a) == null

    /**
     * Gives the first text inside layoutMessage, which is the visible error panel's message, or
     * null when there is none.
     */
    private fun panel(a: Activity) = TestApp.texts(a.findViewById(R.id.layoutMessage)).firstOrNull()

    private fun pull(a: Activity) = TestApp.pullToRefresh(a.findViewById(R.id.refreshLayout))

    /**
     * Scrolls so the child's bottom meets the view's bottom; for example, a child 3000 px tall in
     * an 800 px view scrolls to 2200. It then calls the hidden dispatchOnScrollChanged by
     * reflection, so scroll-changed listeners run at once instead of on a later draw.
     */
    private fun scrollToBottom(a: Activity) {
        val scroll = a.findViewById<NestedScrollView>(R.id.layoutScrollView)
        scroll.scrollTo(0, scroll.getChildAt(0).height - scroll.height)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(scroll.viewTreeObserver)
    }

    /**
     * Gives the objects themselves from the server's array, so a property changed on one changes
     * the served data.
     */
    private fun items(key: String) = server.data[key].asJsonArray.map { it.asJsonObject }

    /**
     * Today's matches are those with day_offset 0, ordered by hour, then minute, then id; two
     * 15:30 matches with ids 4 and 9 come out 4 first.
     */
    private fun today() = items("matches").filter { it["day_offset"].asInt == 0 }
        .sortedWith(compareBy({ it["hour"].asInt }, { it["minute"].asInt }, { it["id"].asInt }))

    /**
     * Builds "Home - Away" from team names looked up by id; an id missing from teams prints as
     * "null".
     */
    private fun teams(match: JsonObject) = items("teams").associate { it["id"].asInt to it["name"].asString }
        .let { "${it[match["home_id"].asInt]} - ${it[match["away_id"].asInt]}" }

    /**
     * Reads the same "Home - Away" text from each attached row, so only rows laid out are counted.
     */
    private fun teams(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.map {
        "${it.findViewById<TextView>(R.id.tvTeamHomeName).text} - ${it.findViewById<TextView>(R.id.tvTeamAwayName).text}"
    }

    /**
     * Newest first means fewest minutes_ago, and on a tie the higher id comes first through the
     * negated id; ids 3 and 8 at 5 minutes give 8, then 3.
     */
    private fun newest(key: String) = items(key).sortedWith(compareBy({ it["minutes_ago"].asInt }, { -it["id"].asInt }))
}
