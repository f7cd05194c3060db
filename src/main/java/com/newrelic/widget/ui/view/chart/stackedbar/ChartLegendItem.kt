package com.newrelic.widget.ui.view.chart.stackedbar

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class ChartLegendItem constructor(
    val icon: Drawable? = null,
    val facets: List<String>? = null,
    val label: String? = null,
    val value: String? = null,
    val series: StackedBarChartCustomView.SeriesData?
) {

    companion object {

    }

    // Only label and value take part in equality
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit; a data class cannot be subclassed, so the class check next
        // rejects every other type.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChartLegendItem

        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Built only from label and value, so items equal under equals() hash alike; icon, facets and
     * series never change the result.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
