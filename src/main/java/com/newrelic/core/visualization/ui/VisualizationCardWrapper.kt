/*
 * Lets a dashboard card be rendered from stored arguments. Its three-string callback has the same
 * shape as the one VisualizationCardNavigation calls with the dashboard guid, widget id and time.
 */
package com.newrelic.core.visualization.ui

import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Keeps the arguments for VisualizationCard and forwards them unchanged. The click handler takes
 * three strings.
 */
private class VisualizationCardWrapper(
    private val modifier: Modifier,
    private val widget: Widget,
    private val time: NRTime?,
    private val dashboardGuid: String,
    private val nrqlFilters: List<NrqlFilter>,
    private val navigateToVizDetail: (String, String, String) -> Unit,
    private val cardElevation: CardElevation
) {
    /**
     * This must run inside composition. The fields never change, so every call renders
     * VisualizationCard with the same arguments.
     */
    @Composable
    fun invoke() {
        VisualizationCard(
            modifier = modifier,
            widget = widget,
            time = time,
            dashboardGuid = dashboardGuid,
            nrqlFilters = nrqlFilters,
            navigateToVizDetail = navigateToVizDetail,
            cardElevation = cardElevation
        )
    }
}
