/*
 * Holds six performance figures for a legacy summary. It is decoded from JSON by the adapter that
 * @JsonClass(generateAdapter = true) tells Moshi to look up, and it is passed between Android
 * components as a Parcelable that writes and reads its fields one by one in a fixed order.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacySummary(
        var cpu: Double = 0.0,
        var apdex_score: String? = null,
        var error_rate: Double = 0.0,
        var response_time: Double = 0.0,
        var throughput: Double = 0.0,
        var memory: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(cpu)
        // writeString accepts null, so a null apdex_score comes back as null from readString in
        // createFromParcel.
        parcel.writeString(apdex_score)
        parcel.writeDouble(error_rate)
        parcel.writeDouble(response_time)
        parcel.writeDouble(throughput)
        parcel.writeDouble(memory)
    }

    companion object {
        // Reads the fields back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<LegacySummary> = object : Parcelable.Creator<LegacySummary> {
            override fun createFromParcel(parcel: Parcel): LegacySummary = LegacySummary(
                    parcel.readDouble(), parcel.readString(), parcel.readDouble(),
                    parcel.readDouble(), parcel.readDouble(), parcel.readDouble())

            // Supplies a sized array of nulls for Android to fill when it unparcels arrays of this
            // type.
            override fun newArray(size: Int): Array<LegacySummary?> = arrayOfNulls(size)
        }
    }
}
