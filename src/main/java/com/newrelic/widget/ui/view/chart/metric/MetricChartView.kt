/*
 * Holds the state types for a metric chart view: a parcelable Data bundle that carries chart
 * contents, loading and detail flags, header data and an optional error message, and a legend item
 * that pairs display text with the series it describes.
 */
package com.newrelic.widget.ui.view.chart.metric

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView

class MetricChartView {

    @Keep
    data class Data(
        val chartData: MetricChartCustomView.Data? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val supportsNegative: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order is the wire format: a 0 or 1 flag comes before chartData so that null can be
         * restored, booleans are written as ints, then header data and the nullable string; any
         * reader of this parcel must consume the values in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (chartData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chartData.writeToParcel(this, flags)
            }
            writeInt(if (isLoading) 1 else 0)
            writeInt(if (isDetail) 1 else 0)
            writeInt(if (supportsNegative) 1 else 0)
            headerData.writeToParcel(this, flags)
            writeString(exceptionMessage)
            Unit
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = MetricChartViewDataCreator() as Parcelable.Creator<Data>
        }
    }

    @Keep
    data class MetricChartLegendItem(
        val icon: Drawable? = null,
        val label: String? = null,
        val value: String? = null,
        val series: MetricChartCustomView.SeriesData
    ) {
        // Equality and hashing only consider label and value
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // Requires an exact class match, so an instance never equals an object of any other
            // class.
            if (javaClass != other?.javaClass) return false

            other as MetricChartLegendItem

            if (label != other.label) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash uses the same two fields as equals, with 0 for null, so equal items get
            // equal hashes even when their icon or series differ.
            var result = label?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        companion object
    }
}
