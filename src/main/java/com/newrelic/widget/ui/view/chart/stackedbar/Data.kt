/*
 * Holds the state a stacked bar chart view is bound to, plus the legend entries shown with it.
 * Data writes itself into a Parcel one field at a time, and its CREATOR from StackedBarDataCreator
 * rebuilds it, so both must use the same field order and encoding.
 */
package com.newrelic.widget.ui.view.chart.stackedbar

import ui.chart.stackedbar.StackedBarDataCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView
import android.graphics.drawable.Drawable

class StackedBarChartView {
    @Keep
    data class Data constructor(
        /**
         * Data to bind to the chart.
         */
        val chartData: StackedBarChartCustomView.Data? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),

        val exceptionMessage: String? = null
    ) : Parcelable {

        companion object {
            /**
             * The creator is cast to Parcelable.Creator<Data>, and Android reads this static field
             * by name when it unparcels a Data.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = StackedBarDataCreator() as Parcelable.Creator<Data>
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading 0 or 1 tells the reader whether chartData follows, so a null chart writes
            // only the 0.
            if (chartData == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                chartData.writeToParcel(dest, flags)
            }

            // Each flag is stored as 1 for true and 0 for false, and headerData comes before
            // exceptionMessage, which may be null.
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeInt(if (isDetail) 1 else 0)
            headerData.writeToParcel(dest, flags)
            dest.writeString(exceptionMessage)
        }
    }


    @Keep
    data class ChartLegendItem constructor(
        val icon: Drawable? = null,
        val facets: List<String>? = null,
        val label: String? = null,
        val value: String? = null,
        val series: StackedBarChartCustomView.SeriesData
    ) {

        companion object {

        }

        // Only label and value take part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ChartLegendItem

            if (label != other.label) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Uses the same two fields as equals, so equal items hash alike. A null counts as 0, so an
         * item with no label and no value hashes to 0.
         */
        override fun hashCode(): Int {
            var result = label?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }
    }
}
