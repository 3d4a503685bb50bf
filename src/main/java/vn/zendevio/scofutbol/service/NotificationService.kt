/*
 * Declares two form-encoded POST calls to notifications.php that return a single Feeds item or a
 * single Match. The method field chooses between them, and package name and version code default
 * to this build's values.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.MethodPost

interface NotificationService {

    /**
     * Each call yields a single object rather than a list, unlike the list calls in the other
     * services.
     */
    @FormUrlEncoded
    @POST("notifications.php")
    fun getFeedsNotification(
            @Field("method") method: String = MethodPost.GET_NOTIFICATION_NEWS.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<Feeds>

    @FormUrlEncoded
    @POST("notifications.php")
    fun getMatchNotification(
            @Field("method") method: String = MethodPost.GET_NOTIFICATION_MATCH.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<Match>
}
