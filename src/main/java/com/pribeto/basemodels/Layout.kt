/*
 * Parcels an optional grid position and size (column, row, width and height), each as a flag and
 * then an int, so a null field survives the trip instead of collapsing to zero.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Layout(
    val column: Int? = null,
    val row: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each value is written as a presence flag followed by the value.
            if (column == null) {
                // For column = 3 this writes 1, 3. For a null column it writes only 0, and the
                // reader then skips the value read.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(column)
            }
            if (row == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(row)
            }
            if (width == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(width)
            }
            if (height == null) {
                writeInt(0)
                // Returning here ends writeToParcel, which works only because height is the last
                // field; any field added after it would never be written.
                return
            }
            writeInt(1)
            writeInt(height)
        }
    }

    class Creator : Parcelable.Creator<Layout> {
        override fun createFromParcel(parcel: Parcel) = Layout(
            column = if (parcel.readInt() == 0) null else parcel.readInt(),
            row = if (parcel.readInt() == 0) null else parcel.readInt(),
            width = if (parcel.readInt() == 0) null else parcel.readInt(),
            height = if (parcel.readInt() != 0) parcel.readInt() else null,
        )

        override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Layout> = Creator()
    }
}
