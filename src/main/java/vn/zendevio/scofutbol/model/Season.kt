/*
 * Parcelable, Gson-mapped season with a name, an id and an optional tournament, so it can travel
 * inside a Match Bundle.
 */
package vn.zendevio.scofutbol.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Season() : Parcelable {

    @SerializedName("name")
    var name = ""

    @SerializedName("id")
    var id = 0

    @SerializedName("tournament")
    var tournament: Tournament? = null

    /**
     * Reads fields in the same order that writeToParcel writes them (id, tournament, name);
     * changing the order on one side only makes the values come back misread.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        tournament = parcel.readParcelable(Tournament::class.java.classLoader)
        name = "${parcel.readString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(tournament, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild Season objects and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            return Season(parcel)
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }

}
