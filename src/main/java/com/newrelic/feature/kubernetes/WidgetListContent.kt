/*
 * Renders the widgets top to bottom in one column, each drawn by asyncVisualization inside a
 * clickable column. A click sends onWidgetSelected the widget's first NRQL query, its title, an
 * empty encoded filter set and the time.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.asyncVisualization

internal class WidgetListContent(
    private val widgets: List<Widget>,
    private val onWidgetSelected: (nrql: String, title: String, filters: String, timeWindow: String) -> Unit,
    private val time: NRTime
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            widgets.forEach { widget ->
                Column(
                    modifier = Modifier
                        .clickable {
                            // Only the first NRQL entry is used. If the list is null or empty, or
                            // that entry's nrql is null, an empty string is sent instead.
                            val nrql = widget.data.nrql?.firstOrNull()?.nrql ?: ""
                            // The filters argument is always an encoded empty list, so a selection
                            // never carries filters from this screen.
                            onWidgetSelected(
                                nrql,
                                widget.title,
                                NrqlFilter.encodeFilters(emptyList()),
                                time.toString()
                            )
                        }
                ) {
                    // with(widget) makes the widget the receiver, so data = this passes the widget
                    // itself. No request cache, saved views or navigation handlers are supplied,
                    // and the query is tagged APM_KUBERNETES.
                    with(widget) {
                        asyncVisualization(
                            requestCache = null, data = this, time = time, tags = emptyList(),
                            scrollable = true, openedFromDashboard = false, navigateToUserDefinedUrl = null,
                            navigateToUrl = null, navigateToTile = null, feature = ProductFeatures.APM,
                            querySource = QuerySource.Feature.APM_KUBERNETES, rawFilters = null,
                            savedViews = null, dashboardEntityGuid = null
                        )
                    }
                }
            }
        }
    }
}
