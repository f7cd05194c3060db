package com.newrelic.feature.kubernetes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.asyncVisualization
import com.newrelic.widget.compose.VisualizationLoader
import app.features.ProductFeatures
import k8s.SummaryData

/**
 * LazyColumn displaying cluster list and widget visualizations.
 *
 * Shows a scrollable list of:
 * 1. Cluster cards at the top
 * 2. Dashboard widgets (if available)
 *
 * @param summary Kubernetes summary data containing clusters.
 * @param widgets List of dashboard widgets to display.
 * @param onSelectCluster Callback when user selects a cluster.
 * @param screenName The screen name passed to the callbacks.
 * @param onNrqlSummary Callback when user clicks a widget for full details.
 * @param visualizationName Name passed to each visualization.
 * @param visualizationLoader Loader passed to each visualization.
 */
@Composable
internal fun SummaryLazyColumn(
    summary: SummaryData,
    widgets: List<Widget>,
    onSelectCluster: (String, String) -> Unit,
    screenName: String,
    onNrqlSummary: (String, String, String, String, String) -> Unit,
    visualizationName: String,
    visualizationLoader: VisualizationLoader,
) {
    LazyColumn {
        // Each cluster gets a card and a divider, so the last cluster also has a divider before
        // the spacer.
        items(summary.clusters) { cluster ->
            val clusterClicked: () -> Unit = { onSelectCluster(screenName, cluster.name) }
            ClusterCard(cluster = cluster, onClick = clusterClicked)
            HorizontalDivider()
        }
        item {
            // The 20 dp gap is emitted even when widgets is empty.
            Spacer(modifier = Modifier.height(20.dp))
        }
        items(widgets) { widget ->
            val time = summary.time

            // The whole column is the click target, so a tap anywhere on the visualization opens
            // its details.
            Column(
                modifier = Modifier.clickable {
                    val actionScreenName = screenName
                    // Only the first query is passed on; a missing or empty query list sends an
                    // empty string.
                    val actionNrql = widget.data.nrql?.firstOrNull()?.nrql ?: ""
                    val actionWidgetName = widget.title
                    // Encoding an empty list keeps the details screen unfiltered, matching filters
                    // = emptyList() below.
                    val actionFilter = NrqlFilter.encodeFilters(emptyList())
                    // The time is read and serialized with toString when the click happens.
                    val actionTime = summary.time.toString()
                    onNrqlSummary(
                        actionScreenName,
                        actionNrql,
                        actionWidgetName,
                        actionFilter,
                        actionTime
                    )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Feature and source are fixed to APM and APM_KUBERNETES for every widget here.
                asyncVisualization(
                    widget = widget,
                    time = time,
                    filters = emptyList(),
                    skeleton = true,
                    vizName = visualizationName,
                    feature = ProductFeatures.APM,
                    source = QuerySource.Feature.APM_KUBERNETES,
                    visualizationLoader = visualizationLoader
                )
            }
        }
    }
}
