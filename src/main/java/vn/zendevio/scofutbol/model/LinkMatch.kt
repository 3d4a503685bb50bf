/*
 * Gson-mapped record of one link belonging to a match through matchId. It holds a name, the link,
 * two boolean flags and four text settings, all stored as received, with zero, false or
 * empty-string defaults.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class LinkMatch {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("match_id")
    var matchId: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("link")
    var link: String = ""

    @SerializedName("is_direct")
    var isDirect: Boolean = false

    @SerializedName("is_open_web")
    var isOpenWeb: Boolean = false

    @SerializedName("text_get")
    var textGet: String = ""

    @SerializedName("char_split")
    var charSplit: String = ""

    @SerializedName("char_replace")
    var charReplace: String = ""

    @SerializedName("char_with_replace")
    var charWithReplace: String = ""
}
