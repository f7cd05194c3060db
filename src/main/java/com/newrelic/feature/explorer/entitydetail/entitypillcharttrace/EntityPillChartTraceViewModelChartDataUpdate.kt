/*
 * Replaces only chartLoadingState, with ChartData built from the current entity guid, title and
 * the given widgets.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.ChartData
import com.newrelic.core.cds.response.Widget

internal suspend fun EntityPillChartTraceBaseViewModel.applyChartData(
    widgets: ArrayList<Widget>
) {
    uiState.value = uiState.value.copy(
        chartLoadingState = ChartData(entityGuid.value, getTitle(), widgets)
    )
}
