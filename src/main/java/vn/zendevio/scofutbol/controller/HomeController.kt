/*
 * Fetches the home data through an asynchronous Retrofit call and reports to an optional listener
 * in a fixed order: onStartLoad runs synchronously first, then exactly one of onLoadSuccess or
 * onLoadFail when the call ends.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vn.zendevio.scofutbol.model.HomeModel

object HomeController {

    fun getHomeData(onLoadHomeListener: OnLoadHomeListener?) {
        onLoadHomeListener?.onStartLoad()
        APIConfig.homeService.getHomeData().enqueue(object : Callback<HomeModel> {
            override fun onFailure(call: Call<HomeModel>, t: Throwable) {
                onLoadHomeListener?.onLoadFail()
            }

            override fun onResponse(call: Call<HomeModel>, response: Response<HomeModel>) {
                // Retrofit leaves body null for non-2xx responses, so an HTTP error reaches
                // onLoadFail just like a network failure.
                response.body()?.let {
                    onLoadHomeListener?.onLoadSuccess(it)
                } ?: onLoadHomeListener?.onLoadFail()

            }
        })
    }

    interface OnLoadHomeListener {
        fun onStartLoad()
        fun onLoadSuccess(data: HomeModel)
        fun onLoadFail()
    }
}
