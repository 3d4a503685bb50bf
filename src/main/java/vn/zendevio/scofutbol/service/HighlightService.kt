/*
 * Declares form-encoded POST calls to video.php for highlight videos: a list by index, the list
 * related to one video, and a view-count increase. The method field picks the operation, and the
 * build's package name and version code are sent by default.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.Highlight
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.MethodPost

interface HighlightService {

    @FormUrlEncoded
    @POST("video.php")
    fun getListHighlight(
            @Field("method") method: String = MethodPost.GET_LIST_VIDEO.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("index") index: Int): Call<List<Highlight>>

    /**
     * The id goes out under the key video_id, so the Kotlin parameter name and the form key
     * differ.
     */
    @FormUrlEncoded
    @POST("video.php")
    fun getListHighlightRelation(
            @Field("method") method: String = MethodPost.GET_LIST_VIDEO_RELATION.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("video_id") highlightId: Int) : Call<List<Highlight>>

    /**
     * A Retrofit Call can run only once, so clone it to retry the view increase.
     */
    @FormUrlEncoded
    @POST("video.php")
    fun increaseViewHighlight(
            @Field("method") method: String = MethodPost.INCREASE_VIEW_VIDEO.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("video_id") highlightId: Int) : Call<Message>
}
