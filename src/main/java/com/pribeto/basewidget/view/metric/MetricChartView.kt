/*
 * Holds, as a parcelable nested value, the state a metric chart view is given: chart contents,
 * loading and detail flags, negative-value support, header, and an exception message.
 */
package com.pribeto.basewidget.view.metric

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.pribeto.basewidget.view.HeaderView
import kotlinx.parcelize.Parcelize

class MetricChartView {

    /**
     * Parcelize generates the Parcelable code, and the lint suppression covers the CREATOR that
     * generated code supplies; headerData alone is a var, so it can be replaced after
     * construction.
     */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Data(
        val chartData: MetricChartCustomView.Data? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val supportsNegative: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null
    ) : Parcelable
}
