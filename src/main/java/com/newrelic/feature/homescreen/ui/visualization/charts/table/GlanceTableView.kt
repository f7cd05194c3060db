package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import com.newrelic.core.visualization.domain.VisualizationViewData

/**
 * Draws the table in a full-size Glance column, passing data and dimensions into the column's
 * content.
 */
@Composable
fun GlanceTableView(tableParentData: VisualizationViewData.TableParentData, size: DpSize) {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        val scope = this
        with(GlanceTableViewLambda1(tableParentData, size)) { scope.Content() }
    }
}
