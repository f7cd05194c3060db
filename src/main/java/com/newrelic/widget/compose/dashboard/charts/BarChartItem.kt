/*
 * Parcelable bar-chart entry that Moshi reads and writes through BarChartItemJsonAdapter.
 * displayedFacet defaults to facet, and max is the only mutable field.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class BarChartItem(
    var max: Number = 0.0,
    val facet: String = "",
    val value: Number = 0,
    val valueLabel: String = "",
    val title: String? = null,
    val displayedFacet: String = facet,
    val showFilter : Boolean = false,
    val bundle: Bundle = Bundle(),
    val colorInt : Int? = null,

) : Parcelable
