/*
 * A day, month and year that Gson fills by field name and that can be passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor use the same field order, and CREATOR
 * rebuilds the object from a parcel.
 */
package vn.zendevio.scofutbol.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Date : Parcelable {

    @SerializedName("day")
    var day: Int = 0
    @SerializedName("month")
    var month: Int = 0
    @SerializedName("year")
    var year: Int = 0

    /**
     * A no-argument constructor, which Gson can use to create the object before setting its
     * fields.
     */
    constructor() : super()

    /**
     * Reads fields in the same order writeToParcel writes them (day, month, year).
     */
    constructor(parcel: Parcel) : this() {
        day = parcel.readInt()
        month = parcel.readInt()
        year = parcel.readInt()
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    /**
     * Naming the companion CREATOR gives Date the static CREATOR field that Android uses to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<Date> {
        override fun createFromParcel(parcel: Parcel): Date = Date(parcel)
        /**
         * The array slots start as null, so the type is Array<Date?>.
         */
        override fun newArray(size: Int): Array<Date?> = arrayOfNulls(size)
    }
}
