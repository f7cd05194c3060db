/*
 * Handles a tap on one legend entry. It changes the isSelected flags of the series in items in
 * place, then rebuilds a label-to-series map from them. A copy of data carrying that map goes to
 * onChange. matchCount is only compared against the item count and against 1, and is never updated
 * here.
 */
package com.newrelic.widget.compose.dashboard.charts

import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView.SeriesData
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView.ChartLegendItem
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView.Data
import kotlin.jvm.internal.Ref

internal class LegendItemClick(
    private val matchCount: Ref.IntRef,
    private val items: ArrayList<ChartLegendItem>,
    private val clickedItem: ChartLegendItem,
    private val onChange: (Data) -> Unit,
    private val data: Data
) : () -> Unit {
    override fun invoke() {
        val values = mutableMapOf<String, SeriesData>()
        // All shown: keep only the clicked series; only the clicked one shown: show all; else toggle it
        when {
            // Example with three items and matchCount 3: after the tap only the clicked series
            // stays selected.
            matchCount.element == items.size -> {
                items.forEach { item ->
                    item.series.isSelected = clickedItem == item
                }
            }

            // Example with matchCount 1 and a tap on that selected item: every series is selected
            // again.
            matchCount.element == 1 && clickedItem.series.isSelected -> {
                items.forEach { item ->
                    item.series.isSelected = true
                }
            }

            else -> {
                // indexOf matches by equality, so an item not found in items gives null and no
                // flag changes; otherwise the found item gets the clicked item's flipped flag.
                items.getOrNull(items.indexOf(clickedItem))?.series?.isSelected =
                    !clickedItem.series.isSelected
            }
        }
        // Labels are the map keys, so items sharing a label leave one entry: the last one written.
        items.forEach { item ->
            values[item.series.label] = item.series
        }
        // When chartData is null the elvis keeps it null, yet a new Data is still built and passed
        // on.
        val newData = data.copy(
            chartData = data.chartData?.copy(
                values = values
            ) ?: data.chartData
        )
        onChange(newData)
    }
}
