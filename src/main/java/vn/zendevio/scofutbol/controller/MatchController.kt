/*
 * Wraps the match endpoints of APIConfig.matchService in asynchronous Retrofit calls and turns
 * each outcome into callbacks on one shared OnLoadMatchListener. Every method that takes a
 * listener calls onStartLoad before enqueueing, then one success callback or onLoadFail when the
 * call ends. Transport errors, HTTP errors and null bodies all end in the same onLoadFail, so a
 * caller cannot tell them apart. The listener is nullable throughout; passing null still sends the
 * request.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message

object MatchController {
    fun getListMatch(index: Int, onLoadMatchListener: OnLoadMatchListener?) {
        onLoadMatchListener?.onStartLoad()
        // index goes to the service unchanged; nothing here checks its range.
        APIConfig.matchService.getListMatch(index = index).enqueue(object : Callback<List<Match>?> {
            override fun onFailure(call: Call<List<Match>?>, t: Throwable) {
                onLoadMatchListener?.onLoadFail()
            }

            override fun onResponse(call: Call<List<Match>?>, response: Response<List<Match>?>) {
                // A null body, which Retrofit gives for non-2xx responses, falls through the elvis
                // to onLoadFail, while an empty list still counts as success.
                response.body()?.let {
                    onLoadMatchListener?.onLoadSuccess(it)
                } ?: onLoadMatchListener?.onLoadFail()
            }

        })
    }

    fun getMatchesLive(matchId: Int, onLoadMatchListener: OnLoadMatchListener?) {
        onLoadMatchListener?.onStartLoad()
        APIConfig.matchService.getMatchesLive(matchId = matchId).enqueue(object : Callback<List<Match>?> {
            override fun onFailure(call: Call<List<Match>?>, t: Throwable) {
                onLoadMatchListener?.onLoadFail()
            }

            override fun onResponse(call: Call<List<Match>?>, response: Response<List<Match>?>) {
                response.body()?.let {
                    onLoadMatchListener?.onLoadSuccess(it)
                } ?: onLoadMatchListener?.onLoadFail()
            }

        })
    }

    /**
     * Both callbacks are empty, so neither the outcome nor the returned Message reaches any
     * caller, and no listener is involved.
     */
    fun increaseViewMatch(matchId: Int) {
        APIConfig.matchService.increaseViewMatch(matchId = matchId).enqueue(object : Callback<Message?> {
            override fun onFailure(call: Call<Message?>, t: Throwable) {}
            override fun onResponse(call: Call<Message?>, response: Response<Message?>) {}

        })
    }

    /**
     * Reports through the Message overload of onLoadSuccess, so a listener shared with the list
     * methods tells this request apart by which overload it receives.
     */
    fun getJudge(matchId: Int, onLoadMatchListener: OnLoadMatchListener?) {
        onLoadMatchListener?.onStartLoad()
        APIConfig.matchService.getJudge(matchId = matchId).enqueue(object : Callback<Message?> {
            override fun onFailure(call: Call<Message?>, t: Throwable) {
                onLoadMatchListener?.onLoadFail()
            }

            override fun onResponse(call: Call<Message?>, response: Response<Message?>) {
                response.body()?.let {
                    onLoadMatchListener?.onLoadSuccess(it)
                } ?: onLoadMatchListener?.onLoadFail()
            }

        })
    }

    fun getLinksOfMatch(matchId: Int, onLoadMatchListener: OnLoadMatchListener?) {
        onLoadMatchListener?.onStartLoad()
        APIConfig.matchService.getLinksOfMatch(matchId = matchId).enqueue(object : Callback<List<LinkMatch>?> {
            override fun onFailure(call: Call<List<LinkMatch>?>, t: Throwable) {
                onLoadMatchListener?.onLoadFail()
            }

            override fun onResponse(call: Call<List<LinkMatch>?>, response: Response<List<LinkMatch>?>) {
                response.body()?.let {
                    // A List<LinkMatch> overload of onLoadSuccess would clash with the List<Match>
                    // one after JVM type erasure, hence the separately named callback.
                    onLoadMatchListener?.onLoadLinkMatchSuccess(it)
                } ?: onLoadMatchListener?.onLoadFail()
            }

        })
    }

    fun getListMatchToday(index: Int, onLoadMatchListener: OnLoadMatchListener?) {
        onLoadMatchListener?.onStartLoad()
        APIConfig.matchService.getListMatchToday(index = index).enqueue(object : Callback<List<Match>?> {
            override fun onFailure(call: Call<List<Match>?>, t: Throwable) {
                onLoadMatchListener?.onLoadFail()
            }

            override fun onResponse(call: Call<List<Match>?>, response: Response<List<Match>?>) {
                response.body()?.let {
                    onLoadMatchListener?.onLoadSuccess(it)
                } ?: onLoadMatchListener?.onLoadFail()
            }
        })
    }

    /**
     * One callback set serves every request that takes it: onStartLoad first, then at most one
     * result method per request.
     */
    interface OnLoadMatchListener {
        fun onStartLoad()
        fun onLoadSuccess(matches: List<Match>)
        fun onLoadSuccess(message: Message)
        fun onLoadLinkMatchSuccess(listLinkMatch: List<LinkMatch>)
        fun onLoadFail()
    }
}
