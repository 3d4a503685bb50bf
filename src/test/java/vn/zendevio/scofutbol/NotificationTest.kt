/*
 * Checks the app's notification setup: the two channels and the 30-minute repeating alarm, made at
 * app start and again on boot, and what AlarmReceiver posts. Notifications are expected only after
 * the activity is stopped and while the network is available. After cancelAll, a second run with
 * the same data must post nothing. System services are inspected through Robolectric shadows.
 */
package vn.zendevio.scofutbol

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.receivers.AlarmReceiver
import vn.zendevio.scofutbol.receivers.BootReceiver

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are getters, so each use fetches the service and its shadow afresh.
     */
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val alarms get() = shadowOf(alarmManager)
    private val notifications get() = shadowOf(notificationManager)

    @Before
    fun setUp() {
        TestApp.setUp()
    }

    /**
     * Exactly one alarm must be scheduled, repeating every 30 × 60 × 1000 = 1 800 000 ms, and its
     * PendingIntent must be a broadcast to AlarmReceiver.
     */
    private fun assertOneAlarmToReceiver() {
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(30 * 60 * 1000L, alarm.intervalMs)
        val operation = shadowOf(alarm.operation)
        assertTrue(operation.isBroadcast)
        assertEquals(AlarmReceiver::class.java.name, operation.savedIntent.component!!.className)
    }

    @Test
    fun appStartAndBootSetTheAlarmAndTheChannels() {
        // The channel ids in Utils must carry exactly these names and descriptions.
        assertEquals(listOf("News" to "The newest football news", "Live matches" to "Matches that are live now"),
            listOf(Utils.CHANNEL_FEEDS, Utils.CHANNEL_MATCH).map {
                val channel = notificationManager.getNotificationChannel(it)
                channel.name.toString() to channel.description
            })
        assertOneAlarmToReceiver()

        // Cancelling leaves no alarm, so rescheduling becomes visible. TIME_CHANGED must not
        // schedule one, while BOOT_COMPLETED must schedule exactly one.
        alarmManager.cancel(alarms.scheduledAlarms.single().operation!!)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_TIME_CHANGED))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertOneAlarmToReceiver()
    }

    @Test
    fun alarmNotifiesNewestNewsAndLiveMatchOnceInTheBackgroundOnly() {
        val alarm = Intent(app, AlarmReceiver::class.java)
        // With the splash resumed, the app is in the foreground and a run posts nothing.
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        AlarmReceiver().onReceive(app, alarm)
        TestApp.settle()
        assertTrue(notifications.allNotifications.isEmpty())

        // Once the splash is stopped, a run while offline still posts nothing.
        screen.pause().stop()
        TestApp.offline {
            AlarmReceiver().onReceive(app, alarm)
            TestApp.settle()
            assertTrue(notifications.allNotifications.isEmpty())
        }

        // Back online, one news notification and one live-match notification are posted, told
        // apart by channel id.
        AlarmReceiver().onReceive(app, alarm)
        assertTrue(TestApp.idleUntil { notifications.allNotifications.size == 2 })
        val byChannel = notifications.allNotifications.associateBy { it.channelId }
        val news = byChannel.getValue(Utils.CHANNEL_FEEDS)
        assertEquals(R.drawable.ic_notification_news, news.smallIcon.resId)
        val newsIntent = shadowOf(news.contentIntent).savedIntent
        assertEquals(DetailFeedsActivity::class.java.name, newsIntent.component!!.className)
        assertEquals(1, Feeds(newsIntent.getBundleExtra("arg_feeds")!!).id)
        // arg_type 1 is the value PlayMatchTest passes to open a screen as from a notification.
        assertEquals(1, newsIntent.getIntExtra("arg_type", 0))

        val live = byChannel.getValue(Utils.CHANNEL_MATCH)
        assertEquals(R.drawable.ic_notification_live, live.smallIcon.resId)
        val liveIntent = shadowOf(live.contentIntent).savedIntent
        assertEquals(PlayMatchActivity::class.java.name, liveIntent.component!!.className)
        assertEquals(1, Match(liveIntent.getBundleExtra("arg_match")!!).id)
        assertEquals(1, liveIntent.getIntExtra("arg_type", 0))

        // Clearing the shade does not make the same news and match post again on the next run.
        notificationManager.cancelAll()
        AlarmReceiver().onReceive(app, alarm)
        TestApp.settle()
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
