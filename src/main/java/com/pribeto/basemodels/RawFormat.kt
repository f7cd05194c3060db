/*
 * Carries a format description of nullable text fields and a numeric precision across Android
 * parcels. writeToParcel and the private parcel-reading function must handle the fields in the
 * same order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class RawFormat(
    val format: String? = null,
    val name: String? = null,
    val type: String? = null,
    val precision: Number? = null,
    val unit: String? = null
): Parcelable {
    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.format)
        dest.writeString(this.name)
        dest.writeString(this.type)
        // Precision goes through Java serialization, so any Number subtype is kept, and null is
        // read back as null.
        dest.writeSerializable(this.precision)
        dest.writeString(this.unit)
    }

    companion object CREATOR : Parcelable.Creator<RawFormat> {
        override fun createFromParcel(parcel: Parcel) =
            RawFormat(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RawFormat>(size)
    }
}

private fun RawFormat(parcel: Parcel) = RawFormat(
    format=parcel.readString(),
    name=parcel.readString(),
type=parcel.readString(),
precision=parcel.readSerializable() as Number?,
unit=parcel.readString())
