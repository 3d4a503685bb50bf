/*
 * Fetches two app records asynchronously through appService and hands each decoded body to an
 * optional listener. Only a non-null body reaches the listener. Network failures and empty or
 * error responses are dropped silently, so in those cases the listener hears nothing at all.
 */
package vn.zendevio.scofutbol.controller

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vn.zendevio.scofutbol.model.BunApp
import vn.zendevio.scofutbol.model.InfoApp

object AppController {

    /**
     * Enqueues the request and returns at once. With a null listener the response is read and then
     * discarded.
     */
    fun getInfoApp(onLoadAppListener: OnLoadAppListener?) {
        val service = APIConfig.appService
        service.getInfoApp().enqueue(object : Callback<InfoApp> {
            override fun onResponse(call: Call<InfoApp>, response: Response<InfoApp>) {
                val infoApp = response.body()
                if (infoApp != null) {
                    onLoadAppListener?.onLoadInfoApp(infoApp)
                }
            }

            override fun onFailure(call: Call<InfoApp>, t: Throwable) {

            }
        })
    }

    /**
     * Follows the same flow as getInfoApp for BunApp and reports through onLoadBunApp.
     */
    fun getBunApp(onLoadAppListener: OnLoadAppListener?) {
        val service = APIConfig.appService
        service.getBunApp().enqueue(object : Callback<BunApp> {
            override fun onResponse(call: Call<BunApp>, response: Response<BunApp>) {
                val bunApp = response.body()
                if (bunApp != null) {
                    onLoadAppListener?.onLoadBunApp(bunApp)
                }
            }

            override fun onFailure(call: Call<BunApp>, t: Throwable) {

            }
        })
    }

    /**
     * Implementers get one call per successful request and have no way to learn of a failure.
     */
    interface OnLoadAppListener {

        fun onLoadInfoApp(infoApp: InfoApp)

        fun onLoadBunApp(bunApp: BunApp)
    }
}
