/*
 * Describes one bar in a chart: its value, the scale maximum, a facet with the label shown for it,
 * an optional title and a filter flag. The JSON adapter can build it, and it writes itself to a
 * Parcel field by field. BarChartItemCreator must read those fields in the same order.
 */
package com.newrelic.domain.homescreen.visualization

import android.os.Parcel
import android.os.Parcelable
import creator.BarChartItemCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarChartItem(
    val max: Number = 0.0,
    val facet: String = "",
    val value: Number = 0,
    val valueLabel: String = "",
    val title: String? = null,
    val displayedFacet: String = facet,
    val showFilter: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarChartItem> = BarChartItemCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Number values go through writeSerializable, so the reader gets them back as
            // serialized objects rather than typed primitives.
            writeSerializable(max)
            writeString(facet)
            writeSerializable(value)
            writeString(valueLabel)
            writeString(title)
            writeString(displayedFacet)
            // A Boolean is stored as the int 1 or 0.
            writeInt(if (showFilter) 1 else 0)
        }
    }
}
