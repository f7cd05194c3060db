/*
 * Carries a label and an expression, either of which may be null, across Android Parcels as two
 * strings. The Creator reads them back in the order they are written, so the two sides must stay
 * paired.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class FacetObject(
    val label: String? = null,
    val expression: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            writeString(expression)
        }
    }

    class Creator : Parcelable.Creator<FacetObject> {
        override fun createFromParcel(parcel: Parcel) = FacetObject(
            label = parcel.readString(),
            expression = parcel.readString(),
        )

        override fun newArray(size: Int): Array<FacetObject?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacetObject> = Creator()
    }
}
