/*
 * Stores the arguments of an infrastructure visualization card, including the four-string
 * navigation callback and the card elevation. On invoke it renders InfrastructureVisualizationCard
 * with them, passing every value through unchanged.
 */
package com.newrelic.core.visualization.ui

import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

private class InfrastructureVisualizationCardWrapper(
    private val modifier: Modifier,
    private val widget: Widget,
    private val time: NRTime?,
    private val nrqlFilters: List<NrqlFilter>,
    private val navigateToVizDetail: (String, String, String, String) -> Unit,
    private val cardElevation: CardElevation
) {
    /**
     * This must be called from composition. The wrapper holds no state beyond its constructor
     * values, so each call renders the same card.
     */
    @Composable
    fun invoke() {
        InfrastructureVisualizationCard(
            modifier = modifier,
            widget = widget,
            time = time,
            nrqlFilters = nrqlFilters,
            navigateToVizDetail = navigateToVizDetail,
            cardElevation = cardElevation
        )
    }
}
