/*
 * Holds a singular and plural wording pair and parcels it as two strings, singular first, so
 * createFromParcel must read them in that order; null values pass through writeString and
 * readString unchanged.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val singular: String? = null,
    val plural: String? = null
): Parcelable
{
    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<Description>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(singular)
        parcel.writeString(plural)
    }

}
