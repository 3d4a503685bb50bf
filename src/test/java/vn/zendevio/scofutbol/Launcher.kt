/*
 * Runs the splash through two seconds of looper time, then builds MainActivity from the exact
 * intent the splash started. It prints each home section's header and rows, then any error panel
 * and any dialog still showing.
 */
package vn.zendevio.scofutbol

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (README): the app in its host, Robolectric, against the API stand-in on
 * 127.0.0.1. Starts the launcher activity, lets its countdown run, opens the screen it starts and
 * prints what the home screen shows. Not one of the tests: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        // setUp returns the server; start() gives the base address it serves at, the same prefix
        // PlayMatchTest expects stream URIs to begin with.
        println("API stand-in: ${TestApp.setUp().start()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== ${splash.javaClass.simpleName}: ${TestApp.texts(splash.window.decorView)}")
        // Two seconds of looper time lets the splash countdown reach its end, so
        // nextStartedActivity below holds the intent for home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The wait's result is not asserted, so the screen is printed whatever loaded; a failed
        // load then shows as its message panel.
        TestApp.idleUntil { home.findViewById<RecyclerView>(R.id.rvMatchToday).adapter?.itemCount ?: 0 > 0 }
        printScreen(home)
        // Only dialogs still showing are printed, since the shadow's list also keeps dialogs that
        // were shown and dismissed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("== Dialog: ${TestApp.texts(it.window!!.decorView).joinToString(" | ")}")
        }
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        // Each pair is a section header and its list, printed as the header's texts and then one
        // indented line per row.
        listOf(R.id.layoutTopMatchesLive to R.id.rvTopMatchesLive, R.id.layoutTopFeeds to R.id.rvTopFeeds,
            R.id.layoutTopHighlight to R.id.rvTopHighlight, R.id.layoutMatchToday to R.id.rvMatchToday)
            .forEach { (header, list) ->
                println("-- ${TestApp.texts(activity.findViewById(header)).joinToString(" ")}")
                TestApp.rows(activity.findViewById(list)).forEach { println("   $it") }
            }
        val panels = TestApp.texts(activity.findViewById(R.id.layoutMessage))
        // The error panel is printed only when the message layout has any text.
        if (panels.isNotEmpty()) println("-- ${panels.joinToString(" | ")}")
    }
}
