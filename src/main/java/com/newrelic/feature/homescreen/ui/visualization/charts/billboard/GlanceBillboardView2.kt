/*
 * Wraps a billboard's data and widget size so that calling invoke renders them through
 * GlanceBillboardView.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.billboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import com.newrelic.core.visualization.domain.VisualizationViewData

internal class GlanceBillboardView2(private val data: VisualizationViewData.BillboardData, private val size: DpSize) {

    @Composable
    operator fun invoke() {
        GlanceBillboardView(data, size)
    }
}
