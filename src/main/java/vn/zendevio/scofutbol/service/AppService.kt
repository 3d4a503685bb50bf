/*
 * Declares Retrofit form-encoded POST calls to app_ad.php that fetch a BunApp entry and InfoApp
 * update data. Each request is tagged with this build's package name and version code, and Kotlin
 * callers can omit every field because each has a default.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.BunApp
import vn.zendevio.scofutbol.model.InfoApp
import vn.zendevio.scofutbol.model.MethodPost

interface AppService {

    /**
     * The platform value goes out under the key exactly as spelled in the annotation, so editing
     * that string changes what is sent.
     */
    @FormUrlEncoded
    @POST("app_ad.php")
    fun getBunApp(
            @Field("method") method: String = MethodPost.GET_APP_BONUS.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("flatform") platform: String = MethodPost.ANDROID.toString()): Call<BunApp>

    @FormUrlEncoded
    @POST("app_ad.php")
    fun getInfoApp(
            @Field("method") method: String = MethodPost.CHECK_UPDATE.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<InfoApp>

}
