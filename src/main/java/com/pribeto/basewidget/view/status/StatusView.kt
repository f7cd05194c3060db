/*
 * Holds, as a parcelable nested value, the state a status view is given: raw value and time
 * series, colours, a headline metric with label, suffix and decimal places, a status label, and
 * empty, loading, detail and error states with a header.
 */
package com.pribeto.basewidget.view.status

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

class StatusView {

    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Data(
        val values: List<@RawValue Any>? = emptyList(),
        val timeList: List<List<@RawValue Any>>? = emptyList(),
        val colorList: List<Int> = emptyList(),
        val backgroundColor: Int = 0,
        val metric: Double = 0.0,
        val metricLabel: String = "",
        val metricSuffix: String = "",
        val decimalPlaces: String = "",
        val statusLabel: String = "",
        val isEmpty: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val exceptionMessage: String? = null,
        var headerData: HeaderView.Data = HeaderView.Data()
    ) : Parcelable
}
