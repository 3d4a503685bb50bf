package vn.zendevio.scofutbol

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import livescore.stub.ApiStubServer
import org.robolectric.Robolectric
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

    /** Starts the stand-in and, as Android would from the manifest, Picasso's and lifecycle-process' providers. */
    fun setUp(): ApiStubServer {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        return server
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the shown TextViews under [view], in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** One line a row of the list: the texts of that row. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
}
