/*
 * Holds a number format description with five optional fields, all null by default, which Moshi
 * maps from JSON and Android passes through a Parcel. A Parcel is read back by position, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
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
        // precision travels as a Serializable object, so its concrete Number type, such as Integer
        // or Double, survives the round trip.
        dest.writeSerializable(precision as Serializable?)
        dest.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawFormat> = object : Parcelable.Creator<RawFormat> {
            override fun createFromParcel(parcel: Parcel): RawFormat {
                return RawFormat(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Number?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RawFormat?> = arrayOfNulls(size)
        }
    }
}
