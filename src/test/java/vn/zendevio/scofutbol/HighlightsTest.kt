/*
 * Drives the videos screen against the data TestApp serves. It waits for the first page of 15
 * videos and checks the title and the first row. It then pages by scrolling to the end until the
 * adapter reports finished. Finally it clicks the top row and checks the intent that opens its
 * detail screen.
 */
package vn.zendevio.scofutbol

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.zendevio.scofutbol.adapter.HighlightAdapter
import vn.zendevio.scofutbol.model.Highlight

@RunWith(RobolectricTestRunner::class)
class HighlightsTest {

    @Test
    fun videosListPagesToTheEndAndOpensAVideo() {
        TestApp.setUp()
        val activity = Robolectric.buildActivity(HighlightsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvHighlight)
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 15 && list.childCount > 0 })
        assertEquals("Videos", activity.title)
        assertEquals("Highlights: Northbridge United, round 7", TestApp.rows(list).first())

        // Each of the three scrolls yields the count that follows it. 15 plus a page of 15 gives
        // 30, a page of 6 gives 36, and the third scroll adds nothing, after which finished must
        // be true.
        assertEquals(listOf(30, 36, 36), List(3) { TestApp.scrollToEnd(list) })
        assertTrue((list.adapter as HighlightAdapter).finished)

        list.scrollToPosition(0)
        // getChildAt(0) is the first attached child, not adapter position 0, so the click waits
        // until position 0 is laid out again.
        assertTrue(TestApp.idleUntil { (list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() == 0 })
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailHighlightActivity::class.java.name, next.component!!.className)
        // The detail screen gets a Bundle under arg_highlight, and its Highlight.ID must be 36 for
        // the top row.
        assertEquals(36, next.getBundleExtra("arg_highlight")!!.getInt(Highlight.ID))
    }
}
