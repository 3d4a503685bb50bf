/*
 * Holds one news item that Gson fills from JSON and that is passed between screens as a Bundle.
 * toBundle writes each field under the companion keys, and the Bundle constructor reads them back.
 * The two must therefore use matching keys and types for a round trip to preserve every field. The
 * nested FeedsCategory travels as a Parcelable.
 */
package vn.zendevio.scofutbol.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName

class Feeds {

    /**
     * Bundle keys, separate from the JSON names. KEYWORDS is "keys_word" while the JSON name is
     * "keywords"; this matters only inside the Bundle, where both directions use the same
     * constant.
     */
    companion object {
        val ID = "id"
        val CATEGORY = "news_category"
        val TITLE = "title"
        val ALIAS = "alias"
        val IMAGE = "image"
        val DESC = "desc"
        val CONTENT = "content"
        val KEYWORDS = "keys_word"
        val DATE = "date"
        val VIEW = "view"
        val NUMBER_COMMENT = "number_comment"
    }

    @SerializedName("title")
    var title = ""

    @SerializedName("alias")
    var alias = ""

    @SerializedName("image")
    var image = ""

    @SerializedName("desc")
    var desc = ""

    @SerializedName("content")
    var content = ""

    @SerializedName("keywords")
    var keywords = ""

    @SerializedName("id")
    var id = 0

    @SerializedName("news_category")
    var feedsCategory: FeedsCategory? = null

    @SerializedName("date")
    var date: Long = 0

    @SerializedName("view")
    var view: Int = 0

    @SerializedName("number_comment")
    var numberComment: Int = 0

    /**
     * A missing string key yields "" rather than null. Missing numbers yield 0, and a missing
     * category yields null.
     */
    constructor(bundle: Bundle) {
        id = bundle.getInt(ID)
        feedsCategory = bundle.getParcelable(CATEGORY)
        title = bundle.getString(TITLE, "")
        alias = bundle.getString(ALIAS, "")
        image = bundle.getString(IMAGE, "")
        desc = bundle.getString(DESC, "")
        content = bundle.getString(CONTENT, "")
        keywords = bundle.getString(KEYWORDS, "")
        date = bundle.getLong(DATE)
        view = bundle.getInt(VIEW)
        numberComment = bundle.getInt(NUMBER_COMMENT)
    }

    /**
     * Round trip example: id 7 and title "Derby" are stored under "id" and "title", and
     * Feeds(bundle) restores exactly those values.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(ID, id)
        bundle.putParcelable(CATEGORY, feedsCategory)
        bundle.putString(TITLE, title)
        bundle.putString(ALIAS, alias)
        bundle.putString(IMAGE, image)
        bundle.putString(DESC, desc)
        bundle.putString(CONTENT, content)
        bundle.putString(KEYWORDS, keywords)
        bundle.putLong(DATE, date)
        bundle.putInt(VIEW, view)
        bundle.putInt(NUMBER_COMMENT, numberComment)
        return bundle
    }
}
