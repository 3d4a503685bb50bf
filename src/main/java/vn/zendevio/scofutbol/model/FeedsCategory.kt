/*
 * Parcelable news category carrying an id and a name, so Feeds can place it in a Bundle.
 * writeToParcel and the Parcel constructor must keep the same order, id then name.
 */
package vn.zendevio.scofutbol.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeedsCategory() : Parcelable {

    @SerializedName("name")
    var name = ""

    @SerializedName("id")
    var id = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read back becomes the text "null", because toString is applied to the
        // nullable result.
        name = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedsCategory> {
        override fun createFromParcel(parcel: Parcel): FeedsCategory {
            return FeedsCategory(parcel)
        }

        override fun newArray(size: Int): Array<FeedsCategory?> {
            return arrayOfNulls(size)
        }
    }
}
