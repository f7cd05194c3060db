/*
 * Holds a name and a list of aggregation method names, both defaulting to empty. It can travel as
 * JSON through Moshi codegen or between Android components as a Parcelable.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CdsAggregationBody(
    val name: String = "",
    val aggregation_method: List<String> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name must be written before the list, because createFromParcel reads them back in
        // that same order.
        parcel.writeString(name)
        parcel.writeStringList(aggregation_method)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdsAggregationBody> = object : Parcelable.Creator<CdsAggregationBody> {
            override fun createFromParcel(parcel: Parcel): CdsAggregationBody =
                CdsAggregationBody(parcel.readString() ?: "", parcel.createStringArrayList() ?: emptyList())

            override fun newArray(size: Int): Array<CdsAggregationBody?> = arrayOfNulls(size)
        }
    }
}
