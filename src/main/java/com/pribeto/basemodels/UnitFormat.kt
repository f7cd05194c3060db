/*
 * Holds an optional type string and an optional integer precision and copies both through a
 * Parcel. The string is written directly, then precision as an int flag followed by its value only
 * when present, and createFromParcel reads them back in that order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class UnitFormat(
    val type: String? = null,
    val precision: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Presence flag: 0 = null, 1 = present
        if (precision == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(precision)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UnitFormat> {
        override fun createFromParcel(parcel: Parcel): UnitFormat =
            UnitFormat(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<UnitFormat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitFormat> = Creator()
    }

}
