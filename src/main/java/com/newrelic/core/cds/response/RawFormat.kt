/*
 * Holds a description of a value's format with five optional fields, read from JSON by a generated
 * Moshi adapter and passed between Android components as a Parcelable.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawFormat(
    val format: String? = null,
    val name: String? = null,
    val type: String? = null,
    val precision: Number? = null,
    val unit: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(format)
        dest.writeString(name)
        dest.writeString(type)
        // Number itself implements Serializable, so the value keeps its concrete subtype, such as
        // Integer or Double, and a null precision is accepted too.
        dest.writeSerializable(precision)
        dest.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawFormat> = object : Parcelable.Creator<RawFormat> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel): RawFormat = RawFormat(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readSerializable() as Number?,
                source.readString()
            )

            // Parcel calls this when reading arrays of RawFormat; every slot starts null.
            override fun newArray(size: Int): Array<RawFormat?> = arrayOfNulls(size)
        }
    }
}
