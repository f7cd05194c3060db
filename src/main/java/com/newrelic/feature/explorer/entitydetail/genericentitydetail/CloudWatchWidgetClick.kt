/*
 * Turns a widget tap into four strings: the URI-encoded first NRQL query (or "emptyNrql" when
 * there is none), the encoded title, an encoded empty filter list, and the loaded time.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import android.net.Uri
import app.di2.CloudWatchUiState
import app.di2.DataLoaded
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * The cast to DataLoaded runs at tap time, so the captured state must be loaded by then.
 */
internal fun CloudWatchWidgetClick(
    onWidgetClick: (String, String, String, String) -> Unit,
    uiState: CloudWatchUiState,
): (Widget) -> Unit = { widget: Widget ->
    val query = widget.data.nrql?.firstOrNull()?.nrql ?: "emptyNrql"
    val encodedQuery = Uri.encode(query)
    val encodedTitle = Uri.encode(widget.title)
    val filters = NrqlFilter.encodeFilters(emptyList<NrqlFilter>())
    val time = (uiState as DataLoaded).time.toString()

    onWidgetClick(
        encodedQuery,
        encodedTitle,
        filters,
        time,
    )
}
