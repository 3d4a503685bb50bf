/*
 * Robolectric tests of the match detail screen against the local test server, which a test can
 * change through set. They cover the header texts and colours, the HTML report in the WebView, the
 * date labels, the live and not-live display, and the error panels with their reload buttons. They
 * also cover the once-a-minute score refresh.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.zendevio.scofutbol.controller.APIConfig
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class DetailMatchTest {
    private val server = TestApp.setUp()

    /**
     * Changes fields of one match in the server fixture under the data lock. Int values are stored
     * as numbers and all other values as strings, so "time_game" to "" stores an empty string.
     */
    private fun set(id: Int, vararg values: Pair<String, Any>) = synchronized(server.data) {
        val m = server.data.getAsJsonArray("matches").map { it.asJsonObject }.first { it["id"].asInt == id }
        values.forEach { (k, v) -> if (v is Int) m.addProperty(k, v) else m.addProperty(k, v.toString()) }
    }

    private fun open(id: Int, failing: Boolean = false): DetailMatchActivity {
        // Looks the match up in the list pages at offsets 0, 15 and 30, so the id must appear
        // among those results.
        val match = listOf(0, 15, 30).flatMap { APIConfig.matchService.getListMatch(index = it).execute().body()!! }
                .first { it.id == id }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailMatchActivity::class.java)
                .putExtra(DetailMatchActivity.ARG_MATCH, match.toBundle())
        // The failing flag is set only after the match has been fetched, so the intent still gets
        // real data while the screen's own loads are the ones that meet the flag.
        server.failing = failing
        return Robolectric.buildActivity(DetailMatchActivity::class.java, intent).setup().get()
    }

    private fun text(a: DetailMatchActivity, id: Int) =
            a.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun shown(a: DetailMatchActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    private fun bg(a: DetailMatchActivity) = (a.findViewById<View>(R.id.layoutMatch).background as ColorDrawable).color

    /**
     * The HTML last loaded into the report WebView, or null before any load.
     */
    private fun report(a: DetailMatchActivity) = shadowOf(a.findViewById<WebView>(R.id.wvContent)).lastLoadDataWithBaseURL?.data

    @Test
    fun reportShowsTheHotMatchAndTheServersReportAndRefreshes() {
        set(21, "judge" to "<p>Fresh report</p>")
        val a = open(21)
        // The report comes from the server's "judge" field.
        assertTrue(TestApp.idleUntil { report(a) == "<p>Fresh report</p>" })
        assertEquals("Sierra Real vs Costa Athletic", a.title)
        assertEquals(listOf("La Liga", "18:15 Tomorrow", "Sierra Real", "VS", "Costa Athletic"),
                TestApp.texts(a.findViewById(R.id.layoutMatch)))
        // Match 21 gets the hot background and a bold home team name.
        assertEquals(a.getColor(R.color.match_item_bg_hot), bg(a))
        assertEquals(Typeface.DEFAULT_BOLD, a.findViewById<TextView>(R.id.tvTeamHomeName).typeface)

        set(21, "judge" to "<p>Later report</p>")
        // After the fixture changes, pulling to refresh loads the new report.
        TestApp.pullToRefresh(a.findViewById(R.id.refreshLayout))
        assertTrue(TestApp.idleUntil { report(a) == "<p>Later report</p>" })
    }

    @Test
    fun liveMatchesShowScoreOrTheLiveLabelOthersVsAndTheDateIsTodayTomorrowOrDayMonth() {
        val ids = listOf(R.id.tvDate, R.id.tvTime, R.id.tvScore, R.id.tvVS)
        val live = open(1)
        assertTrue(TestApp.idleUntil { !shown(live, R.id.prLoading) })
        // Live match 1 shows its minute and score, and tvVS is hidden.
        assertEquals(listOf("13:00 Today", "67'", "2 - 1", null),
                ids.map { text(live, it) })

        val later = open(32)
        assertTrue(TestApp.idleUntil { !shown(later, R.id.prLoading) })
        // A match two days ahead shows its date as dd/MM, hides the time and score, and shows VS
        // on the normal background.
        assertEquals(listOf("13:00 " + LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM")), null, null, "VS"),
                ids.map { text(later, it) })
        assertEquals(later.getColor(R.color.match_item_bg_normal), bg(later))

        set(1, "time_game" to "")
        val noTime = open(1)
        assertTrue(TestApp.idleUntil { !shown(noTime, R.id.prLoading) })
        assertEquals(listOf("Live", null, null), ids.drop(1).map { text(noTime, it) })
    }

    @Test
    fun errorPanelsTellALoadErrorFromNoNetworkAndReloadRecovers() {
        val a = open(7, failing = true)
        assertTrue(TestApp.idleUntil { shown(a, R.id.layoutMessage) })
        // A failed load shows the load-error panel inside layoutMessage and hides the content.
        assertTrue(shown(a, R.id.layoutErrorLoadData) && !shown(a, R.id.layoutErrorNetwork) && !shown(a, R.id.refreshLayout))

        // Inside TestApp.offline, the same reload shows the network panel instead of the
        // load-error panel.
        TestApp.offline {
            a.findViewById<View>(R.id.btnReloadErrorLoadData).performClick()
            assertTrue(TestApp.idleUntil { shown(a, R.id.layoutMessage) })
            assertTrue(shown(a, R.id.layoutErrorNetwork) && !shown(a, R.id.layoutErrorLoadData))
        }
        server.failing = false
        a.findViewById<View>(R.id.btnReloadErrorNetwork).performClick()
        assertTrue(TestApp.idleUntil { !shown(a, R.id.prLoading) })
        assertTrue(shown(a, R.id.refreshLayout) && !shown(a, R.id.layoutMessage))
        // Once the network reload works, the report begins with the match heading.
        assertTrue(report(a)!!.startsWith("<h3>Sai Gon Thunder vs Da Nang Waves</h3>"))
    }

    @Test
    fun scoreRefreshTakesOnlyThisMatchsScoreEveryMinute() {
        set(2, "goal_home" to 1, "time_game" to "30'")
        val a = open(2)
        assertTrue(TestApp.idleUntil { text(a, R.id.tvTime) == "30'" })
        assertEquals("1 - 0", text(a, R.id.tvScore))

        set(2, "goal_away" to 1, "time_game" to "31'")
        // Moving the main looper 60 seconds ahead triggers the score refresh. The new score and
        // minute for match 2 then appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(TestApp.idleUntil { text(a, R.id.tvTime) == "31'" })
        assertEquals("1 - 1", text(a, R.id.tvScore))
    }
}
