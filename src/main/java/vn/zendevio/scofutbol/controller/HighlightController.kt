/*
 * Loads lists of highlights through highlightService and reports to an optional
 * OnLoadHighlightListener. Each loading method calls onStartLoad before enqueuing. Later it calls
 * onLoadSuccess with the decoded list, or onLoadFail on a network error or a null body. View
 * counting sends its request and ignores every outcome.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vn.zendevio.scofutbol.model.Highlight
import vn.zendevio.scofutbol.model.Message

object HighlightController {

    /**
     * Passes index to the service unchanged. An empty list is still delivered as success, not
     * failure.
     */
    fun getListHighlight(index: Int, onLoadHighlightListener: OnLoadHighlightListener?) {
        // Called synchronously on the caller's thread, before any network work starts.
        onLoadHighlightListener?.onStartLoad()

        val service = APIConfig.highlightService
        service.getListHighlight(index = index).enqueue(object : Callback<List<Highlight>> {
            override fun onResponse(call: Call<List<Highlight>>, response: Response<List<Highlight>>) {
                val highlightList = response.body()
                if (highlightList != null) {
                    onLoadHighlightListener?.onLoadSuccess(highlightList)
                } else {
                    onLoadHighlightListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<List<Highlight>>, t: Throwable) {
                onLoadHighlightListener?.onLoadFail()
            }
        })
    }

    /**
     * Keeps the same contract as getListHighlight but asks for highlights tied to highlightId.
     */
    fun getListHighlightRelation(highlightId: Int, onLoadHighlightListener: OnLoadHighlightListener?) {
        onLoadHighlightListener?.onStartLoad()

        val service = APIConfig.highlightService
        service.getListHighlightRelation(highlightId = highlightId).enqueue(object : Callback<List<Highlight>> {
            override fun onResponse(call: Call<List<Highlight>>, response: Response<List<Highlight>>) {
                val highlightList = response.body()
                if (highlightList != null) {
                    onLoadHighlightListener?.onLoadSuccess(highlightList)
                } else {
                    onLoadHighlightListener?.onLoadFail()
                }
            }

            override fun onFailure(call: Call<List<Highlight>>, t: Throwable) {
                onLoadHighlightListener?.onLoadFail()
            }
        })
    }

    /**
     * Takes no listener, so the caller cannot tell whether the count was recorded.
     */
    fun increaseViewHighlight(highlightId: Int) {
        val service = APIConfig.highlightService
        service.increaseViewHighlight(highlightId = highlightId).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {}

            override fun onFailure(call: Call<Message>, t: Throwable) {}
        })
    }

    /**
     * Every loading method ends with exactly one onLoadSuccess or onLoadFail after its
     * onStartLoad.
     */
    interface OnLoadHighlightListener {
        fun onStartLoad()

        fun onLoadSuccess(highlights: List<Highlight>)

        fun onLoadFail()
    }
}
