package com.newrelic.widget.ui.view.chart.stackedbar

import ui.chart.stackedbar.StackedBarDataCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView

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
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = StackedBarDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no field names: a 0/1 presence flag precedes chartData, and whatever reads
        // this back must consume fields in this exact order.
        if (chartData == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            chartData.writeToParcel(dest, flags)
        }

        // Booleans go out as ints, 1 for true and 0 for false.
        dest.writeInt(if (isLoading) 1 else 0)
        dest.writeInt(if (isDetail) 1 else 0)
        headerData.writeToParcel(dest, flags)
        dest.writeString(exceptionMessage)
    }
}
