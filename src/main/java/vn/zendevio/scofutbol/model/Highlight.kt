/*
 * Holds one highlight entry that Gson fills from JSON and that is passed between screens as a
 * Bundle. toBundle stores each field under the companion keys, and the Bundle constructor reads
 * them back with the same keys and types.
 */
package vn.zendevio.scofutbol.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName

class Highlight {

    companion object {
        val ID = "id"
        val TITLE = "title"
        val ALIAS = "alias"
        val IMAGE = "image"
        val LINK = "link"
        val DATE = "date"
        val VIEW = "view"
    }

    @SerializedName("title")
    var title = ""

    @SerializedName("alias")
    var alias = ""

    @SerializedName("image")
    var image = ""

    @SerializedName("link")
    var link = ""

    @SerializedName("id")
    var id = 0

    @SerializedName("date")
    var date: Long = 0

    @SerializedName("view")
    var view: Int = 0

    /**
     * Absent string keys become "" and absent numeric keys become 0, so a partial Bundle still
     * builds an object.
     */
    constructor(bundle: Bundle) {
        id = bundle.getInt(ID)
        title = bundle.getString(TITLE, "")
        alias = bundle.getString(ALIAS, "")
        image = bundle.getString(IMAGE, "")
        link = bundle.getString(LINK, "")
        date = bundle.getLong(DATE)
        view = bundle.getInt(VIEW)
    }

    /**
     * Round trip example: id 3 with link "x" goes in under "id" and "link", and Highlight(bundle)
     * returns id 3 and link "x".
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(ID, id)
        bundle.putString(TITLE, title)
        bundle.putString(ALIAS, alias)
        bundle.putString(IMAGE, image)
        bundle.putString(LINK, link)
        bundle.putLong(DATE, date)
        bundle.putInt(VIEW, view)
        return bundle
    }
}
