/*
 * Holds the items of a bar chart and the header shown above it, readable from JSON through a
 * generated adapter and passed between Android components as a Parcelable. Writing goes item by
 * item through each BarChartItem's own writeToParcel, then appends the header, and
 * BarChartDataCreator must read the fields back in that same order.
 */
package com.newrelic.domain.homescreen.visualization

import android.os.Parcel
import android.os.Parcelable
import app.parcel.chart.BarChartDataCreator
import com.newrelic.widget.ui.view.HeaderView
import com.squareup.moshi.JsonClass
import parcels.ParcelWriter

@JsonClass(generateAdapter = true)
data class BarChartData(
    val items: List<BarChartItem>,
    val headerData: HeaderView.Data = HeaderView.Data()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarChartData> = BarChartDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each element is cast to BarChartItem and written in list order right after
        // ParcelWriter's call, so the reading side has to consume that output and the items before
        // it reaches the header.
        ParcelWriter.writeSizeAndIterate(parcel, items).forEach { item ->
            (item as BarChartItem).writeToParcel(parcel, flags)
        }
        // The header goes last; moving it ahead of the items would break reading unless the
        // creator changes to match.
        parcel.writeParcelable(headerData, flags)
    }
}
