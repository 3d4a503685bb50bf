/*
 * On each alarm broadcast, checks for news and live matches and posts notifications for them, but
 * only when the device is connected and no app screen is visible. Two NotificationController
 * requests run, each with a listener that handles only its own item type. Data decides per id
 * whether that item should be notified.
 */
package vn.zendevio.scofutbol.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import vn.zendevio.scofutbol.BunScoApplication
import vn.zendevio.scofutbol.configs.Data
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.controller.NotificationController
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.notifications.Notification

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent makes the broadcast a no-op.
        if (intent != null && context != null) {
            val mData = Data(context)
            if (Utils.isConnected(context) && !BunScoApplication.isActivityVisible()) {
                // get news
                NotificationController.getFeedsNotification(object : NotificationController.OnLoadNotificationListener {
                    override fun onLoadFeeds(feeds: Feeds) {
                        // Items that fail Data's check are dropped without a notification.
                        if (mData.isFeedsNotify(feeds.id))
                            Notification.pushNotificationFeeds(context, feeds)
                    }

                    override fun onLoadMatch(match: Match) {

                    }

                })
                // get match
                NotificationController.getMatchNotification(object : NotificationController.OnLoadNotificationListener {
                    override fun onLoadFeeds(feeds: Feeds) {

                    }

                    override fun onLoadMatch(match: Match) {
                        if (mData.isMatchNotify(match.id))
                            Notification.pushNotificationMatch(context, match)
                    }
                })
            }
        }
    }
}
