/*
 * Handles a tap on one legend entry. It changes which series are selected, then reports a copy of
 * Data whose chart values hold every series, whether selected or not. The index value is compared
 * with the item count and with 1 to decide which case applies.
 */
package com.newrelic.widget.compose.dashboard.charts

import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.MetricChartLegendItem
import kotlin.jvm.internal.Ref

internal class MetricChartLegendClick(
    private val index: Ref.IntRef,
    private val items: ArrayList<MetricChartLegendItem>,
    private val item: MetricChartLegendItem,
    private val onChange: (Data) -> Unit,
    private val data: Data
) : () -> Unit {
    override fun invoke() {
        val seriesLabelToData = linkedMapOf<String, MetricChartCustomView.SeriesData>()
        when {
            // When index equals the item count, only the tapped series stays selected. For
            // example, with 3 of 3 items, the tapped one is left alone.
            index.element == items.size -> {
                for (it in items) {
                    it.series.apply {
                        isSelected = item == it
                    }
                }

            }
            // When index is 1 and the tapped series is already selected, every series becomes
            // selected again.
            index.element == 1 && item.series.isSelected -> {
                for (it in items) {
                    it.series.apply {
                        isSelected = true
                    }
                }
            }
            else -> {
                // In any other case only the tapped series flips. An item that is not in the list
                // gives an index of -1, so nothing changes.
                items.getOrNull(items.indexOf(item))?.series?.isSelected = !item.series.isSelected
            }
        }
        // Entries keep list order, and when two series share a label, the later one wins.
        for (it in items) {
            seriesLabelToData[it.series.label] = it.series
        }
        onChange(
            data.copy(
                chartData = (data.chartData?.copy(
                    values = seriesLabelToData
                ) ?: data.chartData)
            )
        )


    }
}
