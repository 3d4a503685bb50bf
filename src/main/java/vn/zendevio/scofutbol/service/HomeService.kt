/*
 * Declares a single form-encoded POST to home.php that returns HomeModel data. Unlike the other
 * services, it sends no method field, only the package name and version code.
 */
package vn.zendevio.scofutbol.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import vn.zendevio.scofutbol.BuildConfig
import vn.zendevio.scofutbol.model.HomeModel

interface HomeService {
    @FormUrlEncoded
    @POST("home.php")
    fun getHomeData(
            @Field("package_name") packageName: String = BuildConfig.APPLICATION_ID,
            @Field("version_code") versionCode: String = BuildConfig.VERSION_CODE.toString()): Call<HomeModel>

}
