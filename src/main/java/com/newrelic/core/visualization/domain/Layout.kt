/*
 * Describes a grid position and size (column, row, width and height), each optional. A generated
 * adapter reads it from JSON, and it is sent through a Parcel as flagged ints.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Layout(
    val column: Int? = null,
    val row: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
):Parcelable{
    /**
     * Kotlin evaluates the four constructor arguments left to right, so each flag-and-value pair
     * is consumed in column, row, width, height order.
     */
    companion object CREATOR: Parcelable.Creator<Layout> {
        // Each value is preceded by 0 when missing, 1 when present
        override fun createFromParcel(parcel: Parcel): Layout = Layout(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
    }
    /**
     * A null field costs one int and a set field costs two: Layout(column = 2, row = null, width =
     * 4, height = null) writes 1, 2, 0, 1, 4, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val column = this.column
        if (column == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(column)
        }
        val row = this.row
        if (row == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(row)
        }
        val width = this.width
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        val height = this.height
        if (height == null) {
            dest.writeInt(0)
            // Height is the last field, so returning early skips no later writes.
            return
        }
        dest.writeInt(1)
        dest.writeInt(height)

    }
    override fun describeContents(): Int {
        return 0
    }
}
