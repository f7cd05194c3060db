package com.newrelic.widget.ui.view.chart.pie

import com.newrelic.widget.ui.data.FormatUnit
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * totalValue may be null but defaults to 0f; every list and facetKey default to empty.
 */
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
