/*
 * Declares form-encoded POST calls to news.php for news: the home feed, a list by index, related
 * items, one item's content and a view-count increase. All five share one endpoint and differ only
 * in the method field. Package name and version code default to this build's values.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.Feeds
import vn.zendevio.scofutbol.model.ListFeedsModel
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.MethodPost

interface FeedsService {

    /**
     * feedsId has no default, and the defaulted fields come before it, so Kotlin callers pass it
     * by name. The content comes back as a Message rather than a Feeds model.
     */
    @FormUrlEncoded
    @POST("news.php")
    fun getContentFeeds(
            @Field("method") method: String = MethodPost.GET_NEWS_CONTENT.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("news_id") feedsId: Int) : Call<Message>

    @FormUrlEncoded
    @POST("news.php")
    fun getFeeds(
            @Field("method") method: String = MethodPost.GET_NEWS_HOME.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<ListFeedsModel>

    /**
     * index is the only required field here; it is sent as its decimal string form.
     */
    @FormUrlEncoded
    @POST("news.php")
    fun getListFeeds(
            @Field("method") method: String = MethodPost.GET_LIST_NEWS.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("index") index: Int) : Call<List<Feeds>>

    @FormUrlEncoded
    @POST("news.php")
    fun getListFeedsRelation(
            @Field("method") method: String = MethodPost.GET_LIST_NEWS_RELATION.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("news_id") feedsId: Int) : Call<List<Feeds>>

    /**
     * The returned Call sends nothing until it is executed or enqueued, so the view count only
     * changes when the caller runs it.
     */
    @FormUrlEncoded
    @POST("news.php")
    fun increaseViewFeeds(
            @Field("method") method: String = MethodPost.INCREASE_VIEW_NEWS.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("news_id") feedsId: Int) : Call<Message>
}
