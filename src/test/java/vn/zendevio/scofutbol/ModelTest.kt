/*
 * Checks that matches, feeds and videos as the server returns them come back whole after a Bundle
 * is written to a Parcel and read again, as an Intent extra reaches the next screen. Items are
 * compared through their Gson JSON before and after, so every serialized field counts without
 * relying on equals.
 */
package vn.zendevio.scofutbol

import android.os.Bundle
import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.zendevio.scofutbol.controller.APIConfig
import vn.zendevio.scofutbol.controller.MatchController
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Highlight
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    /** The bundle as the next screen gets it from an Intent extra: parcelled and read back. */
    private fun parcelled(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // Rewinds so readBundle reads from the start of what writeBundle wrote. The finally
            // block recycles the parcel even when reading throws.
            parcel.setDataPosition(0)
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    private fun <T> assertRoundTrip(items: List<T>, toBundle: (T) -> Bundle, fromBundle: (Bundle) -> T) {
        val gson = Gson()
        // Compares in order, item by item, the JSON of each original with the JSON of the object
        // fromBundle rebuilds.
        assertEquals(items.map(gson::toJson), items.map { gson.toJson(fromBundle(parcelled(toBundle(it)))) })
    }

    @Test
    fun servedMatchesFeedsAndVideosSurviveAnIntentBundle() {
        TestApp.setUp()
        var served: List<Match>? = null
        // The list overload of onLoadSuccess stores the matches; the test then waits until served
        // is set.
        MatchController.getListMatchToday(0, object : MatchController.OnLoadMatchListener {
            override fun onStartLoad() {}
            override fun onLoadSuccess(matches: List<Match>) { served = matches }
            override fun onLoadSuccess(message: Message) {}
            override fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>) {}
            override fun onLoadFail() {}
        })
        assertTrue(TestApp.idleUntil { served != null })
        val matches = served!!
        val today = LocalDate.now()
        matches.forEach {
            // Every match served for day offset 0 must carry today's date in the JVM's default
            // zone, and its tournament and team names must be non-empty.
            assertEquals(listOf(today.dayOfMonth, today.monthValue, today.year), it.date!!.run { listOf(day, month, year) })
            assertTrue(it.season!!.tournament!!.name.isNotEmpty() && it.teamHome!!.name.isNotEmpty() && it.teamAway!!.name.isNotEmpty())
        }
        assertRoundTrip(matches, Match::toBundle, ::Match)

        val feeds = APIConfig.feedsService.getListFeeds(index = 0).execute().body()!!
        // Content is filled in before the round trip, so a non-empty content string is carried
        // through the bundle too.
        feeds.forEach { it.content = "<p>${it.title}</p>" }
        assertTrue(feeds.all { it.feedsCategory!!.name.isNotEmpty() })
        assertRoundTrip(feeds, Feeds::toBundle, ::Feeds)
        assertRoundTrip(APIConfig.highlightService.getListHighlight(index = 0).execute().body()!!, Highlight::toBundle, ::Highlight)
    }
}
