/*
 * Carries up to three optional float cut-offs named green, red and yellow. They are all null by
 * default and can be changed after construction. Moshi maps them from JSON, and Android writes
 * them into and rebuilds them from a Parcel.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Threshold(
    var green: Float? = null,
    var red: Float? = null,
    var yellow: Float? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel has no nullable float, so each value gets an int flag first. For example,
     * Threshold(1.5f, null, 3f) writes 1, 1.5, 0, 1, 3.0. The reader in CREATOR consumes exactly
     * that sequence, so the order green, red, yellow must stay the same on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        green.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        red.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        yellow.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Threshold> = object : Parcelable.Creator<Threshold> {
            override fun createFromParcel(parcel: Parcel): Threshold {
                // Each value is preceded by a presence flag: 0 for null, 1 for a float.
                val green = if (parcel.readInt() == 0) null else parcel.readFloat()
                val red = if (parcel.readInt() == 0) null else parcel.readFloat()
                val yellow = if (parcel.readInt() == 0) null else parcel.readFloat()
                return Threshold(green, red, yellow)
            }

            // Parcel uses this to size arrays of Threshold; each slot starts as null.
            override fun newArray(size: Int): Array<Threshold?> = arrayOfNulls(size)
        }
    }
}
