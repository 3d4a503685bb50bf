/*
 * Gson-mapped record of a promoted app, read by RewardDialog. Every field defaults to zero or an
 * empty string, so an absent key keeps that default.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class BunApp {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("package_name")
    var packageName: String = ""

    @SerializedName("link_download")
    var linkDownload: String = ""

    @SerializedName("message")
    var message: String = ""
}
