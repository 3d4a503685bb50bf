package vn.zendevio.scofutbol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.zendevio.scofutbol.configs.Data
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.APIConfig
import vn.zendevio.scofutbol.model.Date
import vn.zendevio.scofutbol.model.LinkMatch
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Calendar.MONTH counts from 0, hence the +1; add rolls over month and year ends, e.g. 31
     * December plus 1 gives 1 January of the next year.
     */
    private fun date(daysFromNow: Int) = Calendar.getInstance().run {
        add(Calendar.DATE, daysFromNow)
        Date().also { it.day = get(Calendar.DAY_OF_MONTH); it.month = get(Calendar.MONTH) + 1; it.year = get(Calendar.YEAR) }
    }

    @Test
    fun matchDateIsTodayTomorrowOrDayAndMonth() {
        val later = date(2)
        assertEquals(listOf("Today", "Tomorrow", "%02d/%02d".format(later.day, later.month)),
            listOf(date(0), date(1), later).map { Utils.formatDate(app, it) })
        // A date one year and one day ahead must still give day/month, not Tomorrow.
        val nextYear = date(1).also { it.year++ }
        assertEquals("%02d/%02d".format(nextYear.day, nextYear.month), Utils.formatDate(app, nextYear))
    }

    @Test
    fun ageIsJustNowMinutesHoursOrTheFullDate() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        val twoDaysAgo = now - 2 * 24 * 60 * minute
        // Pairs by position: 30 s ago and an hour ahead both give Just now; 5 min 1 s ago gives 05
        // minutes; 59 min 55 s gives 59 minutes; 60 min gives 01 hours; 23 h 59 min 55 s gives 23
        // hours; two days gives the full date. The last value, in seconds, is expected to read
        // like its milliseconds form.
        assertEquals(listOf("Just now", "Just now", "05 minutes ago", "59 minutes ago", "01 hours ago", "23 hours ago",
            SimpleDateFormat("HH:mm dd/MM/yyyy").format(java.util.Date(twoDaysAgo)), "05 minutes ago"),
            listOf(now - 30_000, now + 60 * minute, now - 5 * minute - 1000, now - 60 * minute + 5000, now - 60 * minute,
                now - 24 * 60 * minute + 5000, twoDaysAgo, (now - 5 * minute - 1000) / 1000)
                .map { Utils.formatDate(app, it) })
        assertEquals(listOf("00", "09", "10", "-1"), listOf(0, 9, 10, -1).map(Utils::formatNumber))
    }

    @Test
    fun liveLinkIsDirectOrScrapedFromThePage() {
        val base = TestApp.setUp().start()
        val links = listOf(1, 2, 4).flatMap { APIConfig.matchService.getLinksOfMatch(matchId = it).execute().body()!! }
            .associateBy { it.id }
        val direct = LinkMatch().apply {
            // The expected result strips charReplace from the link, so base +
            // live/1/1.m3u8?token=expired becomes base + live/1/1.m3u8.
            isDirect = true; link = "${base}live/1/1.m3u8?token=expired"; charReplace = "?token=expired"
        }
        assertEquals(listOf("${base}live/1/1.m3u8", "${base}live/1/2.m3u8", "${base}live/2/2.m3u8", "${base}live/4/2.m3u8"),
            listOf(direct, links[2]!!, links[4]!!, links[9]!!).map(Utils::getLinkLive))
        assertNull(Utils.getLinkLive(links[3]!!))
    }

    @Test
    fun notifyOncePerNewId() {
        val data = Data(app)
        // One flag per id and kind: a repeated id gives false and a new id gives true, and feed 5
        // having notified does not stop match 5.
        assertEquals(listOf(true, false, true, true, false, true, false),
            listOf(data.isFeedsNotify(5), data.isFeedsNotify(5), data.isFeedsNotify(6),
                data.isMatchNotify(5), data.isMatchNotify(5), data.isMatchNotify(6), data.isMatchNotify(6)))
    }
}
