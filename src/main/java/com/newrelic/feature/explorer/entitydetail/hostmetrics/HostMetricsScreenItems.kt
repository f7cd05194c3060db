/*
 * Fills a lazy list with one section per widget page. Each section is a sticky title header
 * followed by one clickable visualization per widget. Sections follow the order of
 * loadedCommand.widgets, and each entry is split into a page title and its widget list. Clicking a
 * widget sends onWidgetClick the entity guid, the URI-encoded first NRQL query and title, an empty
 * encoded filter list, and the time range as a string. The state must be WidgetsDataLoaded,
 * otherwise the cast throws.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.net.Uri
import app.commands.HostMetricsState
import app.commands.WidgetsDataLoaded
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.asyncVisualization
import androidx.compose.foundation.background

internal class HostMetricsScreenItems(
    private val timeRange: HostMetricsState,
    private val onWidgetClick: (String, String, String, String, String) -> Unit
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val loadedCommand = timeRange as WidgetsDataLoaded
        loadedCommand.widgets.forEach { (pageTitle, widgets) ->
            scope.stickyHeader {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is given an opaque background so that list items scrolling under
                    // the sticky header do not show through it.
                    Text(
                        text = pageTitle.capitalizingFirstLetter(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Divider()
                }
            }
            scope.items(widgets) { widget ->
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.clickable {
                        val loadedCommand = timeRange
                        // A widget without NRQL sends the literal text "emptyNrql" in place of a
                        // query. Uri.encode escapes spaces, slashes and similar characters so the
                        // query and title can be placed inside a URI.
                        onWidgetClick(
                            loadedCommand.guid,
                            Uri.encode(widget.data.nrql?.firstOrNull()?.nrql ?: "emptyNrql"),
                            Uri.encode(widget.title),
                            NrqlFilter.encodeFilters(emptyList()),
                            loadedCommand.time.toString()
                        )
                    }) {
                    // Each widget's visualization loads asynchronously for the selected time
                    // range. Its queries are tagged with the explorer entity detail source.
                    asyncVisualization(
                        widget = widget,
                        time = loadedCommand.time,
                        productFeatures = ProductFeatures.EXPLORER,
                        querySourceFeature = QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                    )
                }
            }
        }

        // An empty item is added at the end, after all page sections.
        scope.item { }
    }

}
