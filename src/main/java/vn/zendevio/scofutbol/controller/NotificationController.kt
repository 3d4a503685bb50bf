/*
 * Requests the notification feeds or a notification match from APIConfig.notificationService and
 * passes only a non-null body to the listener. There is no start or failure callback: a network
 * error, an HTTP error or a null body leaves the listener uncalled, so callers cannot count on
 * hearing back.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Match

object NotificationController {

    fun getFeedsNotification(onLoadNotificationListener: OnLoadNotificationListener?) {
        APIConfig.notificationService.getFeedsNotification().enqueue(object : Callback<Feeds> {
            override fun onFailure(call: Call<Feeds>, t: Throwable) {

            }

            override fun onResponse(call: Call<Feeds>, response: Response<Feeds>) {
                // Retrofit returns a null body for non-2xx responses, and this let then skips the
                // listener.
                response.body()?.let {
                    onLoadNotificationListener?.onLoadFeeds(it)
                }
            }

        })
    }

    fun getMatchNotification(onLoadNotificationListener: OnLoadNotificationListener?) {
        APIConfig.notificationService.getMatchNotification().enqueue(object : Callback<Match> {
            override fun onFailure(call: Call<Match>, t: Throwable) {

            }

            override fun onResponse(call: Call<Match>, response: Response<Match>) {
                response.body()?.let {
                    onLoadNotificationListener?.onLoadMatch(it)
                }
            }

        })
    }

    interface OnLoadNotificationListener {
        fun onLoadFeeds(feeds: Feeds)
        fun onLoadMatch(match: Match)
    }
}
