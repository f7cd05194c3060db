/*
 * Carries three optional float levels named green, red and yellow and copies them through a
 * Parcel. Each level is written as an int presence flag, followed by the float only when it is
 * present, and createFromParcel reads the three back in the same order. For green = 0.5, red =
 * null and yellow = 2, the parcel holds 1, 0.5, 0, 1, 2.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Threshold(
    var green: Float? = null,
    var red: Float? = null,
    var yellow: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is preceded by a presence flag: 0 = null, 1 = present
        val green = this.green
        if (green == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(green)
        }
        val red = this.red
        if (red == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(red)
        }
        val yellow = this.yellow
        if (yellow == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeFloat(yellow)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Threshold> {
        override fun createFromParcel(parcel: Parcel): Threshold = Threshold(
            green = if (parcel.readInt() == 0) null else parcel.readFloat(),
            red = if (parcel.readInt() == 0) null else parcel.readFloat(),
            yellow = if (parcel.readInt() != 0) parcel.readFloat() else null,
        )

        override fun newArray(size: Int): Array<Threshold?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Threshold> = Creator()
    }

}
