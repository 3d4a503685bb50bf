/*
 * Robolectric tests of the list adapters. They check paging by new ids, the loading rows at the
 * end of a list, score updates and the clearing of old images when a row is bound again. Every
 * item is built from a Bundle whose only value is an id, so items differ by id alone.
 */
package vn.zendevio.scofutbol

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.zendevio.scofutbol.adapter.FeedsAdapter
import vn.zendevio.scofutbol.adapter.HighlightAdapter
import vn.zendevio.scofutbol.adapter.MatchAdapter
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Highlight
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Score

@RunWith(RobolectricTestRunner::class)
class AdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Builds one Bundle per id under the key "id". For example, ids(1, 2) gives two bundles, and
     * each one becomes an item through its constructor.
     */
    private fun ids(vararg ids: Int) = ids.map { Bundle().apply { putInt("id", it) } }

    @Test
    fun matchAdapterPagesByNewIdsAndShowsLoadingRows() {
        // The adapter starts with items 1 and 2.
        val adapter = MatchAdapter(app, ids(1, 2).map(::Match))
        adapter.loading = true
        // Of ids 2, 3 and 4, only 3 and 4 are new, so the count goes from 2 to 4. The test expects
        // index to be 2 and loading to be cleared.
        adapter.addMatches(ids(2, 3, 4).map(::Match))
        assertEquals(listOf(4, 2), listOf(adapter.itemCount, adapter.index))
        assertFalse(adapter.loading || adapter.finished)

        // Two loading rows give 6 rows, and one removeLoadingItem takes both away again, leaving
        // 4.
        adapter.addLoadingItem()
        adapter.addLoadingItem()
        assertEquals(6, adapter.itemCount)
        val parent = FrameLayout(app)
        // Position 5 is a loading row, and position 0 is a real match.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(5)) is MatchAdapter.LoadMoreViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) is MatchAdapter.MatchViewHolder)
        adapter.removeLoadingItem()
        assertEquals(4, adapter.itemCount)

        // A batch made only of known ids (1 and 4) adds nothing, leaves index at 2 and marks the
        // list finished. An empty batch on an empty adapter also finishes it.
        adapter.addMatches(ids(1, 4).map(::Match))
        assertEquals(listOf(4, 2), listOf(adapter.itemCount, adapter.index))
        assertTrue(adapter.finished)
        assertTrue(MatchAdapter(app, emptyList()).apply { addMatches(emptyList()) }.finished)
    }

    @Test
    fun matchAdapterUpdatesOnlyTheScoredMatches() {
        val (first, second) = ids(1, 2).map(::Match)
        // The first Score value picks the match by id. Score(2, 3, 1, "67'") sets match 2 to 3 - 1
        // at 67' and makes it live. Id 9 matches nothing, so match 1 keeps its defaults.
        MatchAdapter(app, listOf(first, second)).updateScores(listOf(Score(2, 3, 1, "67'"), Score(9, 1, 1, "HT")))
        assertEquals(listOf(0, 0, "", false), first.run { listOf(goalHome, goalAway, timeGame, isLive) })
        assertEquals(listOf(3, 1, "67'", true), second.run { listOf(goalHome, goalAway, timeGame, isLive) })
    }

    @Test
    fun aRowBoundAgainToAnItemWithNoImageDropsThePreviousImage() {
        TestApp.setUp()
        val parent = FrameLayout(app)
        val previous = ColorDrawable(Color.RED)
        // Puts a red drawable on the image, binds an item with no image, then reports whether that
        // drawable was replaced.
        fun dropped(image: ImageView, bind: () -> Unit) = image.run { setImageDrawable(previous); bind(); drawable !== previous }
        val match = MatchAdapter(app, ids(1).map(::Match)).run { onCreateViewHolder(parent, getItemViewType(0)) as MatchAdapter.MatchViewHolder }
        assertTrue(dropped(match.imgTeamHomeLogo) { match.setData(app, Match(ids(1)[0]), null) })
        assertTrue(dropped(match.imgTeamAwayLogo) { match.setData(app, Match(ids(1)[0]), null) })
        val feeds = FeedsAdapter(app, ids(1).map(::Feeds)).run { onCreateViewHolder(parent, getItemViewType(0)) as FeedsAdapter.FeedsViewHolder }
        assertTrue(dropped(feeds.imgBannerFeeds) { feeds.setData(app, Feeds(ids(1)[0]), null) })
        val videos = HighlightAdapter(app, ids(1).map(::Highlight)).run { onCreateViewHolder(parent, getItemViewType(0)) as HighlightAdapter.HighlightViewHolder }
        assertTrue(dropped(videos.imgBannerHighlight) { videos.setData(app, Highlight(ids(1)[0]), null) })
    }

    @Test
    fun feedsAndHighlightAdaptersPageAsMatchAdapterDoes() {
        val feeds = FeedsAdapter(app, ids(1).map(::Feeds))
        val videos = HighlightAdapter(app, ids(1).map(::Highlight))
        // Each adapter ends with items 1 and 2 plus two loading rows. Position 3 is the second
        // loading row, and the test expects view type 0 there.
        feeds.run { addListFeeds(ids(1, 2).map(::Feeds)); addLoadingItem(); addLoadingItem() }
        videos.run { addHighlights(ids(1, 2).map(::Highlight)); addLoadingItem(); addLoadingItem() }
        assertEquals(listOf(0, 0), listOf(feeds.getItemViewType(3), videos.getItemViewType(3)))
        // After the loading rows are removed, a batch holding only the known id 2 leaves 2 items
        // and index 2, and finishes the list.
        feeds.run { removeLoadingItem(); addListFeeds(ids(2).map(::Feeds)) }
        videos.run { removeLoadingItem(); addHighlights(ids(2).map(::Highlight)) }
        assertEquals(listOf(2, 2, true), feeds.run { listOf(itemCount, index, finished) })
        assertEquals(listOf(2, 2, true), videos.run { listOf(itemCount, index, finished) })
    }
}
