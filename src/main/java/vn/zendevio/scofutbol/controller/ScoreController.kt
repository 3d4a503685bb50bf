/*
 * Fetches the score list from APIConfig.scoreService and hands a non-null body to the listener;
 * failures and null bodies produce no callback at all.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vn.zendevio.scofutbol.model.Score

object ScoreController {

    fun getScores(onLoadScoreListener: OnLoadScoreListener?) {
        APIConfig.scoreService.getListScore().enqueue(object : Callback<List<Score>>{
            override fun onFailure(call: Call<List<Score>>, t: Throwable) {

            }

            override fun onResponse(call: Call<List<Score>>, response: Response<List<Score>>) {
                response.body()?.let {
                    onLoadScoreListener?.onResponse(it)
                }
            }

        })
    }

    /**
     * Despite its name, onResponse is reached only with a successful non-null body, never for
     * errors.
     */
    interface OnLoadScoreListener {
        fun onResponse(scores: List<Score>)
    }
}
