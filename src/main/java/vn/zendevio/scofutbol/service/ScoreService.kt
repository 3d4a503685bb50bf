/*
 * Declares one form-encoded POST to live_score.php that returns a list of Score entries. The
 * method defaults to GET_LIST_SCORE, and the package name and version code are taken from the
 * build.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.MethodPost
import vn.zendevio.scofutbol.model.Score

interface ScoreService {

    @FormUrlEncoded
    @POST("live_score.php")
    fun getListScore(
            @Field("method") method: String = MethodPost.GET_LIST_SCORE.toString(),
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<List<Score>>
}
