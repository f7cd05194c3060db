package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import com.newrelic.core.visualization.domain.VisualizationViewData

/**
 * Draws the log table in a full-size Glance column. Data and dimensions are captured by the
 * column's content.
 */
@Composable
fun GlanceLogTableView(data: VisualizationViewData.LogTableParentData, dimensions: DpSize) {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        val scope = this
        with(LogTableViewContent(data, dimensions)) { scope.Content() }
    }
}
