/*
 * Holds a type and key pair that Moshi reads from JSON through the matching adapter and that
 * Android can pass in a Parcel. Equality and hashing use only key, so two results that differ just
 * in type compare equal and land in the same slot of a set or map.
 */
package com.newrelic.core.quabedor.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeySetResult(
    val type: String,
    val key: String,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeySetResult

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type then key; CREATOR must read them back in this same order or the two fields come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(key)

    }

    companion object {
        // Reads the fields in the order writeToParcel writes them.
        @JvmField
        val CREATOR: Parcelable.Creator<KeySetResult> = object : Parcelable.Creator<KeySetResult> {
            override fun createFromParcel(parcel: Parcel): KeySetResult =
                KeySetResult(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<KeySetResult?> = arrayOfNulls(size)
        }
    }
}
