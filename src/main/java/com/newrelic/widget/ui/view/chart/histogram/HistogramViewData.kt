/*
 * Bundles the histogram chart data with loading and detail flags, header data and an optional
 * error message into one parcelable value. Writing delegates to each nested value in a fixed
 * order, and the separate creator rebuilds it.
 */
package com.newrelic.widget.ui.view.chart.histogram

import com.newrelic.widget.ui.view.HeaderView

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

class HistogramView {
    @Keep
    data class Data(
        var histogramData: HistogramCustomView.Data = HistogramCustomView.Data(),
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Nested values are written inline with no type marker. HistogramViewDataCreator
                // must therefore read histogram data, two 1-or-0 ints, header data and a nullable
                // string in this order.
                histogramData.writeToParcel(parcel, flags)
                writeInt(if (isLoading) 1 else 0)
                writeInt(if (isDetail) 1 else 0)
                headerData.writeToParcel(parcel, flags)
                writeString(exceptionMessage)
            }

        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "Data(histogramData=$histogramData, isLoading=$isLoading, isDetail=$isDetail, " +
                "headerData=$headerData, exceptionMessage=$exceptionMessage)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = HistogramViewDataCreator() as Parcelable.Creator<Data>
        }
    }
}
