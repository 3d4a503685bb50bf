/*
 * Holds one tournament as parsed from JSON by Gson through the SerializedName keys, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads id, countryId, name and
 * image in exactly the order writeToParcel writes them.
 */
package vn.zendevio.scofutbol.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Tournament : Parcelable {
    
    @SerializedName("name")
    var name: String = ""
    @SerializedName("image")
    var image: String = ""
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("country_id")
    var countryId: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        countryId = parcel.readInt()
        name = parcel.readString().toString()
        image = parcel.readString().toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(countryId)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * Tournament objects.
     */
    companion object CREATOR : Parcelable.Creator<Tournament> {
        override fun createFromParcel(parcel: Parcel): Tournament = Tournament(parcel)
        override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)
    }
}
