/*
 * Renders the overview tab of an incident's detail view as a pull-to-refresh scrolling column
 * built from the incident and its optional chart data. The outer tab composable makes a
 * pull-to-refresh state and hands the same state to both the refresh layout and the inner content.
 * Pulling to refresh calls back into the UI state's retry. The overview column stacks titled
 * subsections separated by 8dp spacers, and some sections appear only when their data is present.
 */
package com.newrelic.feature.alert.compose.incident.detail

import app.chart.LoadChartData
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.text.DetailSubsection
import com.newrelic.core.ui.text.DetailTimestampText
import com.newrelic.core.ui.text.DetailTitleText
import com.newrelic.domain.alert.model.Incident
import theme2.ColorSchemeHolder
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncidentDetailOverviewTab(
    uiState: UiState,
    onEntityClick: (String, String) -> Unit,
    onMetadataClick: (String) -> Unit,
    onNrqlClick: (String, String?) -> Unit
) {
    // One state object is shared by the layout and the content so that both see the same refresh
    // progress.
    val pullRefreshState = rememberPullToRefreshState()
    PullToRefreshLayout(
        state = pullRefreshState,
        onRefresh = {
            uiState.onRetry()
        },
        content = {
            IncidentDetailOverviewTabContent(
                uiState = uiState,
                onEntityClick = onEntityClick,
                onMetadataClick = onMetadataClick,
                onNrqlClick = onNrqlClick,
                pullRefreshState = pullRefreshState
            )
        }
    )
}

@Composable
fun IncidentDetailPriorityAndState(incident: Incident) {
    // The second argument is true only when the system is not in dark theme, so the severity color
    // follows the light or dark scheme; the priority enum's name picks the color.
    Text(
        text = incident.priorityAndState,
        color = ColorSchemeHolder.getSeverityColor(
            incident.priority.name,
            !isSystemInDarkTheme()
        )
    )
}

@Composable
fun IncidentOverview(
    incident: Incident,
    loading: Boolean,
    chartData: LoadChartData?,
    onEntityClick: (String, String) -> Unit,
    onMetadataClick: (String) -> Unit,
    onNrqlClick: (String, String?) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DetailTitleText(text = incident.name)
        Spacer(modifier = Modifier.size(8.dp))
        IncidentDetailPriorityAndState(incident = incident)
        Spacer(modifier = Modifier.size(8.dp))
        DetailTimestampText(text = incident.dateString)
        Spacer(modifier = Modifier.size(8.dp))
        // The entity subsection is skipped entirely when the incident has no entity; otherwise the
        // entity string becomes the button text.
        incident.entity?.let {
            DetailSubsection(
                title = stringResource(id = R.string.alert_detail_explore_entity)
            ) {
                IncidentOverviewEntityButton(
                    text = it,
                    incident = incident,
                    onEntityClicked = onEntityClick
                )
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        // The NRQL modifier is built from the incident and click handler, invoked at once, and its
        // value is read immediately for the chart subsection.
        val modifier = derivedStateOf {
            IncidentOverviewNrqlModifier(incident, onNrqlClick)()
        }.value
        // An incident with an empty NRQL string gets the "Violation Data" heading; any non-empty
        // query gets "Nrql".
        val title = when(incident.nrql.isEmpty()) {
            true -> "Violation Data"
            else -> "Nrql"
        }
        DetailSubsection(modifier = modifier, title = title) {
            IncidentOverviewChart(
                incident = incident,
                loading = loading,
                chartState = chartData
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        DetailSubsection(
            title = "Metadata"
        ) {
            IncidentOverviewPayloadSection(
                incident = incident,
                onViewPayload = onMetadataClick
            )
        }
        // When chart data exists, this spacer and the next one follow each other, giving a 16dp
        // gap before the timeline.
        Spacer(modifier = Modifier.size(8.dp))

        // The timeline section shows only when chart data is non-null, so a null chart hides it
        // while the chart subsection above still renders with a null state.
        if (chartData != null) {
            Spacer(modifier = Modifier.size(8.dp))
            DetailSubsection(
                title = "Timeline"
            ) {
                IncidentOverviewTimeline(chartState = chartData)
            }
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
