/*
 * Gson-mapped app update record: whether updating is mandatory, the version code, package name and
 * download link, with zero, false or empty defaults.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class InfoApp {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("must_update")
    var mustUpdate: Boolean = false

    @SerializedName("version_code")
    var versionCode: Int = 0

    @SerializedName("package_name")
    var packageName: String = ""

    @SerializedName("link_download")
    var linkDownload: String = ""
}
