/*
 * Hands the chosen filters and linked entity guids to the view model, then calls onDone, so
 * completion runs only after the filters are handed over.
 */
package com.newrelic.feature.dashboard.detail.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal data class VisualizationDetailRouteOnAddFilters(
    val viewModel: VisualizationDetailViewModel,
    val onDone: () -> Unit,
) {
    operator fun invoke(
        filterItems: List<NrqlFilter>,
        linkedEntityGuids: List<String>,
    ) {
        viewModel.onAddFilters(filterItems, linkedEntityGuids)
        onDone.invoke()
    }

}
