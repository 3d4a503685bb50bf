/*
 * Declares form-encoded POST calls to match.php: links for a match, a judge message, match lists
 * by index (all and today), live matches and a view-count increase. Every call shares the endpoint
 * and is told apart by its method value. Package name and version code default to this build's
 * values.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.LinkMatch
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Message
import vn.zendevio.scofutbol.model.MethodPost

interface MatchService {

    /**
     * matchId is required, and the defaulted fields come first, so Kotlin callers pass it by name.
     */
    @FormUrlEncoded
    @POST("match.php")
    fun getLinksOfMatch(
            @Field("method") method: String = MethodPost.GET_MATCH_LINK.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("match_id") matchId: Int): Call<List<LinkMatch>>

    /**
     * The judge result arrives as a plain Message, not a typed model.
     */
    @FormUrlEncoded
    @POST("match.php")
    fun getJudge(
            @Field("method") method: String = MethodPost.GET_MATCH_JUDGE.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("match_id") matchId: Int): Call<Message>

    /**
     * getListMatch and getListMatchToday take the same index and return the same type; only the
     * method value differs.
     */
    @FormUrlEncoded
    @POST("match.php")
    fun getListMatch(
            @Field("method") method: String = MethodPost.GET_LIST_MATCH.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("index") index: Int): Call<List<Match>>

    @FormUrlEncoded
    @POST("match.php")
    fun getListMatchToday(
            @Field("method") method: String = MethodPost.GET_LIST_MATCH_TODAY.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("index") index: Int): Call<List<Match>>

    /**
     * Although it returns a list, this call takes a match_id rather than an index.
     */
    @FormUrlEncoded
    @POST("match.php")
    fun getMatchesLive(
            @Field("method") method: String = MethodPost.GET_MATCHES_LIVE.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("match_id") matchId: Int): Call<List<Match>>

    /**
     * Building the Call sends nothing; the increase happens only when the caller executes or
     * enqueues it.
     */
    @FormUrlEncoded
    @POST("match.php")
    fun increaseViewMatch(
            @Field("method") method: String = MethodPost.INCREASE_VIEW_MATCH.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString(),
            @Field("match_id") matchId: Int): Call<Message>
}
