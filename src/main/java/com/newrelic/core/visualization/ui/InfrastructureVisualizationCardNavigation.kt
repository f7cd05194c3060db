/*
 * Turns a tap on an infrastructure card into a navigation call with four strings: the query, the
 * title, the encoded filters and the time.
 */
package com.newrelic.core.visualization.ui

import android.net.Uri
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

internal class InfrastructureVisualizationCardNavigation(
    private val navigateToVizDetail: (String, String, String, String) -> Unit,
    private val widget: Widget,
    private val nrqlFilters: List<NrqlFilter>,
    private val time: NRTime?,
) : () -> Unit {
    override fun invoke() {
        // Only the widget's first NRQL query is sent. When the widget has no data or no queries,
        // the literal emptyNrql is sent instead.
        val nrql = widget.data?.nrql?.firstOrNull()?.nrql ?: "emptyNrql"
        // The query and title are percent-encoded, so a title like "CPU %" becomes CPU%20%25. A
        // null time becomes the entity detail default.
        navigateToVizDetail(
            Uri.encode(nrql),
            Uri.encode(widget.title),
            NrqlFilter.encodeFilters(nrqlFilters),
            time?.toString() ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME.toString(),
        )
    }
}
