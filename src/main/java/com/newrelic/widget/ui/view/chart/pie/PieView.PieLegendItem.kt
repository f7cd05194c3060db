package com.newrelic.widget.ui.view.chart.pie

import androidx.annotation.Keep

/**
 * Unlike PieData, this is not Parcelable; showFilter has no default and must always be passed.
 */
@Keep

data class PieLegendItem(
    val label: String? = null,
    val value: Number? = null,
    val percent: Number? = null,
    val showFilter: Boolean,
)
