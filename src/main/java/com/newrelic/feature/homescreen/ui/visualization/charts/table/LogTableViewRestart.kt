/*
 * Wraps the table data and width spec in an object whose invoke call renders them by handing both
 * to GlanceLogTableView.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import com.newrelic.core.visualization.domain.VisualizationViewData

class LogTableViewRestart(
    private val tableData: VisualizationViewData.LogTableParentData,
    private val widthSpec: DpSize
) {

    @Composable
    operator fun invoke() {
        GlanceLogTableView(tableData, widthSpec)
    }
}
