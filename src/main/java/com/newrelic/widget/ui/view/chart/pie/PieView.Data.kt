/*
 * Holds the state a pie chart view shows: Data wraps optional PieData with loading, detail, header
 * and error fields, and PieLegendItem describes one legend row.
 */
package com.newrelic.widget.ui.view.chart.pie

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize
import com.newrelic.widget.ui.data.FormatUnit

class PieView {
    /**
     * Parcelable via Parcelize so it can be put in a Bundle; headerData is the only var, so it
     * alone can be replaced after construction.
     */
    @Keep
    @Parcelize
    data class Data(
        val pieData: PieData? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null
    ) : Parcelable


    @Keep
    @Parcelize
    data class PieData(
        val description: String? = null,
        val totalValue: Float? = 0f,
        val colors: List<Int> = emptyList(),
        val values: List<Float> = emptyList(),
        val labels: List<String> = emptyList(),
        val formats: List<FormatUnit> = emptyList(),
        val facetKey: String = "",
        val showFilter: Boolean = false,
    ) : Parcelable


    /**
     * Not Parcelable, unlike the others; showFilter has no default, so callers must always pass
     * it.
     */
    @Keep

    data class PieLegendItem(
        val label: String? = null,
        val value: Number? = null,
        val percent: Number? = null,
        val showFilter: Boolean,
    )
}
