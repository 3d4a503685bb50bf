/*
 * Builds and posts the app's two kinds of system notification, one for a news item and one for a
 * live match. Each method puts the item as a Bundle extra into an Intent for its detail screen,
 * wraps that in a PendingIntent, builds the notification on its own channel and posts it. Tapping
 * opens the screen with type 1 as an extra.
 */
package vn.zendevio.scofutbol.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.util.UUID

import vn.zendevio.scofutbol.DetailFeedsActivity
import vn.zendevio.scofutbol.PlayMatchActivity
import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Match

object Notification {

    // push news
    fun pushNotificationFeeds(context: Context, feeds: Feeds) {
        val mIntent = Intent(context, DetailFeedsActivity::class.java)
        // CLEAR_TASK together with NEW_TASK wipes any existing task of the app before the detail
        // screen opens.
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mIntent.putExtra(DetailFeedsActivity.ARG_FEEDS, feeds.toBundle())
                .putExtra(DetailFeedsActivity.ARG_TYPE, 1)
        // A random request code makes each PendingIntent almost surely distinct, so UPDATE_CURRENT
        // does not overwrite the extras of another item's pending tap.
        val pendingIntent = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(),
            mIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, Utils.CHANNEL_FEEDS)
            .setSmallIcon(R.drawable.ic_notification_news)
            .setContentTitle(feeds.title)
            .setContentText(feeds.desc)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            // Using the item id as the notification id means a repeat post of the same item
            // replaces the earlier notification. Matches post under a tag, so ids don't clash.
            notify(feeds.id, builder.build())
        }
    }

    // push match
    fun pushNotificationMatch(context: Context, match: Match) {
        val mIntent = Intent(context, PlayMatchActivity::class.java)
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mIntent.putExtra(PlayMatchActivity.ARG_MATCH, match.toBundle())
            .putExtra(PlayMatchActivity.ARG_TYPE, 1)
        val pendingIntent = PendingIntent.getActivity(
            context, UUID.randomUUID().hashCode(),
            mIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, Utils.CHANNEL_MATCH)
            .setSmallIcon(R.drawable.ic_notification_live)
            .setContentTitle(context.getString(R.string.live))
            .setContentText("${match.teamHome?.name} vs ${match.teamAway?.name}")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            // Posting the same match again replaces its notification, since tag and id together
            // identify it.
            notify("vn.zendevio.scofutbol.match", match.id, builder.build())
        }
    }

}
