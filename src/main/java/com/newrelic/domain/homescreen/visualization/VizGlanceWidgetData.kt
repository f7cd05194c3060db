/*
 * Carries the chart payloads a glance widget can show: bar, billboard, status and table data, each
 * optional and null by default.
 */
package com.newrelic.domain.homescreen.visualization

import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import com.newrelic.widget.ui.view.chart.status.StatusView
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VizGlanceWidgetData(
    val barData: VisualizationViewData.BarChartData? = null,
    val billboardData: BillboardView.Data? = null,
    val statusData: StatusView.Data? = null,
    val tableData: com.newrelic.widget.ui.view.chart.table.TableView.Data? = null
)
