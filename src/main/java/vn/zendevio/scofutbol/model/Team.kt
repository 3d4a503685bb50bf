/*
 * Holds one team as parsed from JSON by Gson through the SerializedName keys, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads id, countryId, name,
 * shortName and logo in exactly the order writeToParcel writes them.
 */
package vn.zendevio.scofutbol.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Team : Parcelable {
    
    @SerializedName("name")
    var name: String = ""
    @SerializedName("short_name")
    var shortName: String = ""
    @SerializedName("logo")
    var logo: String = ""
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("country_id")
    var countryId: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        countryId = parcel.readInt()
        // toString() turns a null read into the text "null" rather than failing, so the field
        // stays non-null.
        name = parcel.readString().toString()
        shortName = parcel.readString().toString()
        logo = parcel.readString().toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(countryId)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team = Team(parcel)
        override fun newArray(size: Int): Array<Team?> = arrayOfNulls(size)
    }
}
