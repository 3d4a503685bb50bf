/*
 * Covers the full matches screen: paging on scroll with a loading row, the error panels with
 * refresh, and which rows open which screen. Scrolling first forces a measure and layout of the
 * RecyclerView at its current bounds, so positions can be reached without a frame being drawn.
 * Rows are found by bringing each adapter position into view and matching its date text. The same
 * row rules are checked on home's today list.
 */
package vn.zendevio.scofutbol

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.zendevio.scofutbol.adapter.MatchAdapter

@RunWith(RobolectricTestRunner::class)
class MatchesTest {
    private val server get() = TestApp.server

    @Before fun setUp() { TestApp.setUp() }

    @Test
    fun listPagesOnScrollUntilAPageAddsNothing() {
        val screen = Robolectric.buildActivity(MatchesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvMatch)
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 15 })
        val adapter = list.adapter as MatchAdapter

        // While the server fails, a scroll adds one loading row (15 becomes 16). When the request
        // fails, that row goes and the count is back at 15.
        server.failing = true
        scrollDown(list)
        assertEquals(16, adapter.itemCount)
        assertTrue(TestApp.idleUntil { !adapter.loading })
        assertEquals(15, adapter.itemCount)
        server.failing = false

        // Three more scrolls follow: 15 plus 15 gives 30, a page of 10 gives 40, and an empty page
        // leaves 40 and sets finished.
        val counts = (1..3).map {
            scrollDown(list)
            assertTrue(TestApp.idleUntil { !adapter.loading })
            adapter.itemCount
        }
        assertEquals(listOf(30, 40, 40), counts)
        // All 40 positions report view type 1, so no row of another type, such as the loading row,
        // is left after the last page.
        assertTrue(adapter.finished && (0 until 40).all { adapter.getItemViewType(it) == 1 })
    }

    @Test
    fun errorPanelsReloadAndRefresh() {
        server.failing = true
        val screen = Robolectric.buildActivity(MatchesActivity::class.java).setup().get()
        assertTrue(TestApp.idleUntil { panel(screen) == screen.getString(R.string.error_load_data_message) })
        // Reloading while offline must turn the load-data panel into the network panel. The
        // network panel's reload then runs with the server back.
        TestApp.offline {
            screen.findViewById<View>(R.id.btnReloadErrorLoadData).performClick()
            assertTrue(TestApp.idleUntil { panel(screen) == screen.getString(R.string.error_network_connection) })
        }
        server.failing = false
        screen.findViewById<View>(R.id.btnReloadErrorNetwork).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.rvMatch)
        assertTrue(TestApp.idleUntil { panel(screen) == null && list.adapter?.itemCount == 15 })
        // One scroll after recovery loads a second page, to 30, so the pull that follows can be
        // seen to reset the list to 15.
        scrollDown(list)
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 30 })

        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        TestApp.pullToRefresh(refresh)
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 15 })
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun openingAMatchFollowsTheForceJudgeLiveAndJudgeRules() {
        // Takes the matches with ids 2 and 3 in array order. Match 2 gets both is_force_judge and
        // is_judge; match 3 gets only is_force_judge.
        val (live2, live3) = server.data["matches"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt in 2..3 }
        synchronized(server.data) {
            live2.addProperty("is_force_judge", true)
            live2.addProperty("is_judge", true)
            live3.addProperty("is_force_judge", true)
        }
        listOf(MainActivity::class.java to R.id.rvMatchToday, MatchesActivity::class.java to R.id.rvMatch).forEach { (type, id) ->
            val screen = Robolectric.buildActivity(type).setup().get()
            val list = screen.findViewById<RecyclerView>(id)
            assertTrue(TestApp.idleUntil { list.adapter?.itemCount ?: 0 > 0 })
            // Rows are picked by kickoff time plus the "today" label. 13:00 opens play for match
            // 1, 18:45 opens details for match 7, and 14:15 opens details for match 2. 15:30 and
            // 19:00 start nothing, so their entries are null.
            val opened = listOf("13:00", "18:45", "14:15", "15:30", "19:00").map { time ->
                click(list, "$time ${screen.getString(R.string.today)}")
                shadowOf(screen).nextStartedActivity?.let {
                    "${it.component!!.shortClassName} ${it.getBundleExtra("arg_match")!!.getInt("id")}"
                }
            }
            assertEquals(listOf(".PlayMatchActivity 1", ".DetailMatchActivity 7", ".DetailMatchActivity 2", null, null), opened)
        }
    }

    private fun panel(a: Activity) = TestApp.texts(a.findViewById(R.id.layoutMessage)).firstOrNull()

    /**
     * Measures exactly at the current size and lays out at the current bounds, so scrollToPosition
     * and scrollBy take effect without waiting for a frame.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    /**
     * Returns to the top, then scrolls a million pixels, far past any list end, so the last row
     * comes into view from any position.
     */
    private fun scrollDown(list: RecyclerView) {
        list.scrollToPosition(0)
        layout(list)
        list.scrollBy(0, 1_000_000)
    }

    /**
     * Only attached rows have view holders, so each position is scrolled into view and laid out
     * before it is checked. A position still without a holder is skipped, and the test fails if no
     * row has the date text.
     */
    private fun click(list: RecyclerView, date: String) {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            layout(list)
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.tvDate).text == date) {
                row.findViewById<View>(R.id.layoutMatch).performClick()
                return
            }
        }
        fail("no row $date")
    }
}
