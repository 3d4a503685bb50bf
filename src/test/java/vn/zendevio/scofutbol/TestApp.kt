package vn.zendevio.scofutbol

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import livescore.stub.ApiStubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.zendevio.scofutbol.controller.APIConfig

/**
 * What the tests and the start command share: one API stand-in for the whole JVM (the app keeps
 * one Retrofit client), the content providers a merged manifest would start, and a main looper
 * that runs until the app's network callbacks have come in.
 */
object TestApp {
    val server: ApiStubServer by lazy {
        ApiStubServer().also { System.setProperty(APIConfig.URL_PROPERTY, it.start()) }
    }

    /**
     * Taken the first time setUp runs, so it holds the data as loaded, provided nothing changed
     * the data earlier; setUp only ever copies out of it.
     */
    private val pristine: JsonObject by lazy { server.data.deepCopy() }

    /**
     * Starts the stand-in, or gives it back its data as shipped and up, and creates, as Android
     * would from the manifest, Picasso's and lifecycle-process' providers.
     */
    fun setUp(): ApiStubServer {
        // Each key is put back as a deep copy, so a test that changes server.data can't reach the
        // snapshot; keys a test added that the snapshot lacks stay. The lock is the one handle
        // takes around route, so no request sees half-restored data.
        synchronized(server.data) { pristine.entrySet().forEach { (key, value) -> server.data.add(key, value.deepCopy()) } }
        // Undoes a test that left the server answering 503.
        server.failing = false
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        return server
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        // Idling runs only what is already queued; the 20 ms sleep lets replies from other threads
        // post more, so the 10 s limit allows about 500 rounds. Timing out returns false rather
        // than throwing, so callers assert the result.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Runs the main looper for half a second, for checks that nothing comes. */
    fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Runs [block] with no network. */
    fun offline(block: () -> Unit) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline; the saved info is restored in
        // finally even if block throws.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try { block() } finally { shadowOf(connectivity).setActiveNetworkInfo(network) }
    }

    /** A pull to refresh: Robolectric has no swipe, so the layout's listener is called as the swipe would. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Set first so the layout reads as refreshing when the listener runs. The listener sits in
        // the private field mListener, hence the reflection; with no listener set, the cast of
        // null throws.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Scrolls to the last row, waits for the page it asks for and returns the item count. */
    fun scrollToEnd(list: RecyclerView): Int {
        var changes = 0
        // Counts whole-data notifications only, because item-range notifications do not call
        // onChanged.
        val observer = object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } }
        list.adapter!!.registerAdapterDataObserver(observer)
        // Going to the top first and waiting for it makes the jump to the last row a fresh scroll.
        list.scrollToPosition(0)
        idleUntil { (list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() == 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Fails the test unless at least two onChanged calls arrive within 10 s.
        assertTrue(idleUntil { changes >= 2 })
        list.adapter!!.unregisterAdapterDataObserver(observer)
        return list.adapter!!.itemCount
    }

    /** The texts of the shown TextViews under [view], in order. */
    fun texts(view: View): List<String> = when {
        // Only this view's own visibility is checked, but the recursion stops at a hidden group,
        // so INVISIBLE or GONE hides a whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and other TextView subclasses count too; empty texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** One line a row of the list: the texts of that row. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
}
