package com.newrelic.feature.errors_inbox.detail

import android.net.Uri
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Click handler that opens a widget's chart. It forwards the guid, the first NRQL query of the
 * widget and its title, an empty filter list and the start time, with an empty string as the last
 * argument.
 */
class ChartsTabNavigation(
    private val onNavigateToCharts: (String, String, String, String, String, String) -> Unit,
    private val time: NRTime,
    private val guid: String,
) : (Widget) -> Unit {
    override fun invoke(widget: Widget) {
        // Only the first query is used, and a widget with no query sends the literal "emptyNrql";
        // both strings are URI-encoded.
        val rawNrql = widget.data.nrql?.firstOrNull()?.nrql ?: "emptyNrql"
        val encodedNrql = Uri.encode(rawNrql)
        val chartTitle = Uri.encode(widget.title)
        val chartFilters = NrqlFilter.encodeFilters(listOf())
        val startTime = time.toString()
        onNavigateToCharts(guid, encodedNrql, chartTitle, chartFilters, startTime, "")
    }
}
