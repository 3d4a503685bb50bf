/*
 * Robolectric tests of the news list and the article screen against the local test server. They
 * cover paging to the end, pull to refresh and opening articles and related news. They also cover
 * the two error panels and their reload buttons, and where the up button leads. article builds the
 * intent for one news item from the server fixture, and reloadAfterErrors runs the shared
 * error-and-recovery sequence.
 */
package vn.zendevio.scofutbol

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.robolectric.fakes.RoboMenuItem
import vn.zendevio.scofutbol.adapter.FeedsAdapter
import vn.zendevio.scofutbol.model.Feeds

@RunWith(RobolectricTestRunner::class)
class FeedsTest {
    private val server = TestApp.setUp()

    @Test
    fun newsListPagesToTheEndRefreshesAndOpensAnArticle() {
        val activity = Robolectric.buildActivity(FeedsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvFeeds)
        // The first page holds 15 items, and the first row shows the first article's title.
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 15 })
        assertEquals("News", activity.title)
        assertEquals("Eastport City win a thriller late on", TestApp.rows(list).first())

        // While the server fails, scrolling to the end adds nothing and the count stays 15.
        server.failing = true
        assertEquals(15, TestApp.scrollToEnd(list))
        server.failing = false
        // Three scrolls give 30, 36 and 36. The third page adds only 6 items, and the next request
        // brings nothing new, so the adapter is finished.
        assertEquals(listOf(30, 36, 36), List(3) { TestApp.scrollToEnd(list) })
        assertTrue((list.adapter as FeedsAdapter).finished)

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Refreshing goes back to the first page of 15 and stops the spinner.
        TestApp.pullToRefresh(refresh)
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 15 })
        assertFalse(refresh.isRefreshing)

        assertTrue(TestApp.idleUntil { list.childCount > 0 })
        // Tapping the first row opens the article screen with that item's bundle under
        // "arg_feeds".
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailFeedsActivity::class.java.name, next.component!!.className)
        assertEquals("Eastport City win a thriller late on", next.getBundleExtra("arg_feeds")!!.getString(Feeds.TITLE))
    }

    @Test
    fun errorPanelsReloadTheNewsListAndTheArticle() {
        // Each screen starts with the server failing. reloadAfterErrors turns it back on partway
        // through.
        server.failing = true
        reloadAfterErrors(Robolectric.buildActivity(FeedsActivity::class.java).setup().get()) {
            it.findViewById<RecyclerView>(R.id.rvFeeds).adapter?.itemCount == 15
        }
        server.failing = true
        reloadAfterErrors(Robolectric.buildActivity(DetailFeedsActivity::class.java, article(1)).setup().get()) {
            shadowOf(it.findViewById<WebView>(R.id.wvContent)).lastLoadDataWithBaseURL != null
        }
    }

    @Test
    fun articleShowsContentAndRelatedNewsAndATapReplacesIt() {
        val activity = Robolectric.buildActivity(DetailFeedsActivity::class.java, article(1)).setup().get()
        assertEquals("Eastport City win a thriller late on", activity.title)
        assertEquals("Two late goals turned the game around in front of a full stadium.",
            activity.findViewById<TextView>(R.id.tvSummary).text.toString())
        val web = shadowOf(activity.findViewById<WebView>(R.id.wvContent))
        val related = activity.findViewById<RecyclerView>(R.id.rvFeedsRelation)
        // Waits until the article HTML is loaded and the related list shows rows.
        assertTrue(TestApp.idleUntil { web.lastLoadDataWithBaseURL != null && related.childCount > 0 })
        assertTrue(web.lastLoadDataWithBaseURL.data.startsWith("<h2>Eastport City win a thriller late on</h2>"))
        // Taps every related row in turn and collects the id that each started intent carries.
        val opened = (0 until related.childCount).map {
            related.getChildAt(it).performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(DetailFeedsActivity::class.java.name, next.component!!.className)
            next.getBundleExtra("arg_feeds")!!.getInt(Feeds.ID)
        }
        // The related ids run 4 to 19 in steps of 3. Each tap finishes this screen.
        assertEquals(listOf(4, 7, 10, 13, 16, 19), opened)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upGoesHomeOnlyFromANotificationAndNoArticleCloses() {
        fun open(intent: Intent) = Robolectric.buildActivity(DetailFeedsActivity::class.java, intent).setup().get()
        // An "arg_type" of 1 marks an article opened from a notification. Up then starts
        // MainActivity and finishes this screen.
        val fromNotification = open(article(1).putExtra("arg_type", 1))
        fromNotification.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(MainActivity::class.java.name, shadowOf(fromNotification).nextStartedActivity.component!!.className)
        assertTrue(fromNotification.isFinishing)

        val fromList = open(article(1))
        // Opened from the list, up only finishes the screen and starts nothing.
        fromList.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertNull(shadowOf(fromList).nextStartedActivity)
        assertTrue(fromList.isFinishing)

        // With no "arg_feeds" bundle, the screen finishes straight away.
        assertTrue(open(Intent(RuntimeEnvironment.getApplication(), DetailFeedsActivity::class.java)).isFinishing)
    }

    private fun article(id: Int): Intent {
        // Reads the title and description of the news item from the server fixture under the data
        // lock.
        val news = synchronized(server.data) {
            server.data.getAsJsonArray("news").map { it.asJsonObject }.first { it["id"].asInt == id }
        }
        val bundle = Bundle().apply {
            putInt(Feeds.ID, id)
            putString(Feeds.TITLE, news["title"].asString)
            putString(Feeds.DESC, news["desc"].asString)
        }
        return Intent(RuntimeEnvironment.getApplication(), DetailFeedsActivity::class.java).putExtra("arg_feeds", bundle)
    }

    /**
     * Expects the load-error panel first, then the network panel after a reload inside
     * TestApp.offline. Once the server is working again, the network reload must satisfy loaded
     * and hide layoutMessage.
     */
    private fun reloadAfterErrors(activity: Activity, loaded: (Activity) -> Boolean) {
        assertTrue(TestApp.idleUntil { activity.findViewById<View>(R.id.layoutErrorLoadData).isShown })
        TestApp.offline {
            activity.findViewById<View>(R.id.btnReloadErrorLoadData).performClick()
            assertTrue(TestApp.idleUntil { activity.findViewById<View>(R.id.layoutErrorNetwork).isShown })
        }
        server.failing = false
        activity.findViewById<View>(R.id.btnReloadErrorNetwork).performClick()
        assertTrue(TestApp.idleUntil { loaded(activity) })
        assertFalse(activity.findViewById<View>(R.id.layoutMessage).isShown)
    }

}
