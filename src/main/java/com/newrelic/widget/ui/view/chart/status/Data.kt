/*
 * Holds what a status chart view shows: raw values and time series, colors, one metric with its
 * labels, and the empty, loading and detail flags. writeToParcel writes these in a fixed order,
 * and StatusViewDataCreator must read them back in that same order.
 */
package com.newrelic.widget.ui.view.chart.status

import ui.chart.status.StatusViewDataCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView

class StatusView {
    @Keep
    data class Data(
        /**
         * Data to bind to the chart.
         */
        val values: List<Any>? = emptyList(),
        val timeList: List<List<Any>>? = emptyList(),
        val colorList: List<Int> = emptyList(),
        val backgroundColor: Int = 0,
        val metric: Double = 0.toDouble(),
        val metricLabel: String = "",
        val metricSuffix: String = "",
        val decimalPlaces: String = "",
        val statusLabel: String = "",
        val isEmpty: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,

        val exceptionMessage: String? = null,
        var headerData: HeaderView.Data = HeaderView.Data()
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = StatusViewDataCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // values
            if (values == null)
                dest.writeInt(0)
            else {
                // When values is present, the code writes 1, then the count, then each element
                // through writeValue, which tags its type. For example, [5, "a"] writes 1, 2 and
                // then two tagged values.
                dest.writeInt(1)
                dest.writeInt(values.size)
                for (value in values)
                    dest.writeValue(value)
            }

            if (timeList == null) dest.writeInt(0)
            else {
                // Each inner list carries its own length, so [[1, 2], [3]] writes 1, 2, then 2 and
                // its two values, then 1 and its one value.
                dest.writeInt(1)
                dest.writeInt(timeList.size)
                for (list in timeList) {
                    dest.writeInt(list.size)
                    for (value in list)
                        dest.writeValue(value)
                }
            }

            // colorList can't be null, so it gets no presence flag: only its size, then each color
            // int.
            dest.writeInt(colorList.size)
            for (color in colorList)
                dest.writeInt(color)

            dest.writeInt(backgroundColor)
            dest.writeDouble(metric)
            dest.writeString(metricLabel)
            dest.writeString(metricSuffix)
            dest.writeString(decimalPlaces)
            dest.writeString(statusLabel)

            // Flags go out as 1 for true and 0 for false.
            dest.writeInt(if (isEmpty) 1 else 0)
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeInt(if (isDetail) 1 else 0)
            dest.writeString(exceptionMessage)

            // Unlike the stacked bar Data, this class writes headerData last, after
            // exceptionMessage.
            headerData.writeToParcel(dest, flags)
        }
    }
}
