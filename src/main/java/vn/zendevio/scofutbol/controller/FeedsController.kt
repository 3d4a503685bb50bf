/*
 * Loads feeds data through feedsService and reports progress to an optional OnLoadFeedsListener.
 * Each loading method calls onStartLoad synchronously before enqueuing. Later the Retrofit
 * callback calls exactly one of an onLoadSuccess overload or onLoadFail. A null body, which
 * Retrofit gives for non-2xx responses, counts as failure just like a network error. View counting
 * is fire-and-forget and reports nothing back.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.ListFeedsModel
import vn.zendevio.scofutbol.model.Message

object FeedsController {

    /**
     * Loads the aggregate ListFeedsModel and delivers it through the ListFeedsModel overload of
     * onLoadSuccess.
     */
    fun getFeeds(onLoadFeedsListener: OnLoadFeedsListener?) {
        // Runs before the request is enqueued, so a listener always sees a start, even when the
        // call later fails.
        onLoadFeedsListener?.onStartLoad()

        val service = APIConfig.feedsService
        service.getFeeds().enqueue(object : Callback<ListFeedsModel> {
            override fun onResponse(call: Call<ListFeedsModel>, response: Response<ListFeedsModel>) {
                val listFeedsModel = response.body()
                if (listFeedsModel != null) {
                    onLoadFeedsListener?.onLoadSuccess(listFeedsModel)
                } else {
                    onLoadFeedsListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<ListFeedsModel>, t: Throwable) {
                onLoadFeedsListener?.onLoadFail()
            }
        })
    }

    /**
     * Passes index to the service unchanged. Results arrive through the List<Feeds> overload, and
     * an empty list still counts as success.
     */
    fun getListFeeds(index: Int, onLoadFeedsListener: OnLoadFeedsListener?) {
        onLoadFeedsListener?.onStartLoad()

        val service = APIConfig.feedsService
        service.getListFeeds(index = index).enqueue(object : Callback<List<Feeds>> {
            override fun onResponse(call: Call<List<Feeds>>, response: Response<List<Feeds>>) {
                val listFeeds = response.body()
                if (listFeeds != null) {
                    onLoadFeedsListener?.onLoadSuccess(listFeeds)
                } else {
                    onLoadFeedsListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<List<Feeds>>, t: Throwable) {
                onLoadFeedsListener?.onLoadFail()
            }
        })
    }

    /**
     * Keeps the same start/success/fail contract as getListFeeds, keyed by feedsId instead of an
     * index.
     */
    fun getListFeedsRelation(feedsId: Int, onLoadFeedsListener: OnLoadFeedsListener?) {
        onLoadFeedsListener?.onStartLoad()

        val service = APIConfig.feedsService
        service.getListFeedsRelation(feedsId = feedsId).enqueue(object : Callback<List<Feeds>> {
            override fun onResponse(call: Call<List<Feeds>>, response: Response<List<Feeds>>) {
                val listFeeds = response.body()
                if (listFeeds != null) {
                    onLoadFeedsListener?.onLoadSuccess(listFeeds)
                } else {
                    onLoadFeedsListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<List<Feeds>>, t: Throwable) {
                onLoadFeedsListener?.onLoadFail()
            }
        })
    }

    /**
     * Takes no listener and has empty callbacks. Success, error responses and network failures all
     * look the same to the caller.
     */
    fun increaseView(feedsId: Int) {
        val service = APIConfig.feedsService
        service.increaseViewFeeds(feedsId = feedsId).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {}

            override fun onFailure(call: Call<Message>, t: Throwable) {}
        })
    }

    /**
     * The content comes back wrapped in a Message and goes to the Message overload of
     * onLoadSuccess.
     */
    fun getContentFeeds(feedsId: Int, onLoadFeedsListener: OnLoadFeedsListener?) {
        onLoadFeedsListener?.onStartLoad()

        val service = APIConfig.feedsService
        service.getContentFeeds(feedsId = feedsId).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                val message = response.body()
                if (message != null) {
                    onLoadFeedsListener?.onLoadSuccess(message)
                } else {
                    onLoadFeedsListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<Message>, t: Throwable) {
                onLoadFeedsListener?.onLoadFail()
            }
        })
    }

    /**
     * onLoadSuccess is overloaded by payload type, and each loading method picks its overload from
     * what it receives. A listener shared across these methods must handle all three.
     */
    interface OnLoadFeedsListener {
        fun onStartLoad()

        fun onLoadSuccess(listFeedsModel: ListFeedsModel)

        fun onLoadSuccess(listFeeds: List<Feeds>)

        fun onLoadSuccess(data: Message)

        fun onLoadFail()
    }
}
