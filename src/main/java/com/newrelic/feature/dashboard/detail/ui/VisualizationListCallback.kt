/*
 * Adapts a callback that takes only a filter list to onAddFilters, supplying the widget's linked
 * entity guids as the second argument.
 */
package com.newrelic.feature.dashboard.detail.ui

import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

internal data class VisualizationListCallback(
    val onAddFilters: (List<NrqlFilter>, List<String>) -> Unit,
    val widget: Widget,
) {
    operator fun invoke(items: List<NrqlFilter>) {
        onAddFilters.invoke(items, widget.linkedEntityGuids)
    }
}
