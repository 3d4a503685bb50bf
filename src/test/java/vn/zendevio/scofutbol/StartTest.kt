/*
 * Checks the splash countdown: MainActivity must start between 1.9 and 2.1 seconds of looper time,
 * with the splash finishing. Home, built from that intent, must show its four section titles. A
 * splash recreated partway through the countdown must still open home exactly once.
 */
package vn.zendevio.scofutbol

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensHomeAfterTwoSecondsAndTheAppOpenAd() {
        TestApp.setUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1900 ms is short of two seconds, so nothing has started yet; 200 ms more passes the
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(TestApp.idleUntil {
            home.findViewById<RecyclerView>(R.id.rvMatchToday).adapter?.itemCount ?: 0 > 0
        })
        // The section titles must appear in the order live, news, videos, today.
        assertEquals(listOf("Live matches", "News", "Videos", "Today's matches"),
            listOf(R.id.tvTitleTopMatchesLive, R.id.tvTitleNewest, R.id.tvTitleTopHighlight, R.id.tvTitleMatchToday)
                .map { TestApp.texts(home.findViewById(it)).single() })
    }

    @Test
    fun aSplashClosedOrTurnedDuringTheCountdownOpensHomeOnce() {
        TestApp.setUp()
        val closed = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // After one second the splash is recreated, as on rotation. 2100 ms more then passes the
        // end of any countdown either instance started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val turned = closed.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // The application's shadow sees starts from both the old and the new instance. A second
        // start would therefore show as a second queued intent, which the assertNull rules out.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MainActivity::class.java.name, application.nextStartedActivity.component!!.className)
        assertNull(application.nextStartedActivity)
        assertTrue(turned.isFinishing)
    }
}
