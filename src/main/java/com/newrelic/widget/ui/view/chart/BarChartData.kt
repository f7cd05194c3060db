/*
 * Carries a bar chart's rows, facet category, header, exception message and loading, error and
 * detail flags, parceled via @Parcelize.
 */
package com.newrelic.widget.ui.view.chart

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize

/**
 * rows and headerData are var, so they can be replaced after construction.
 */
@Keep
@Parcelize
data class BarChartData(
    var rows: List<BarChartItem> = emptyList(),
    val hasError: Boolean = false,
    val facetCategory: String = "",
    val isLoading: Boolean = false,
    val isDetail: Boolean = false,
    var headerData: HeaderView.Data = HeaderView.Data(),
    val exceptionMessage: String? = null,
) : Parcelable
