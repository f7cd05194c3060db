/*
 * Holds a tag's key, keyValue and value with category and header flags, and converts to JSON
 * through Moshi. writeToParcel writes the two flags as 1 or 0 ints, then the three strings in
 * declaration order.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel2.ModelCreator

@JsonClass(generateAdapter = true)
data class NRTag(
    var isCategory: Boolean = false,
    val isHeader: Boolean = false,
    val key: String,
    val keyValue: String,
    val value: String
):Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (isCategory) 1 else 0)
        writeInt(if (isHeader) 1 else 0)
        writeString(key)
        writeString(keyValue)
        writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NRTag> = ModelCreator(26) as Parcelable.Creator<NRTag>
    }
}
