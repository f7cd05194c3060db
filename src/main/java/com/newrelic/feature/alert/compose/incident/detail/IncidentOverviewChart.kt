/*
 * Renders the incident's NRQL query as syntax-highlighted text, then either a progress bar while
 * loading or a line chart of the open chart data. The query and its 16 dp spacer appear only for a
 * non-empty query. The chart appears only when not loading and both chartState and its openChart
 * are non-null; otherwise nothing is drawn below the query.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.LoadChartData
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.format.nrql.NrqlSyntaxHighlighter
import com.newrelic.core.ui.text.DetailBodyText
import com.newrelic.domain.alert.model.Incident
import com.newrelic.widget.compose.dashboard.charts.LineChart
import com.newrelic.widget.compose.dashboard.charts.LineChartData

@Composable
fun IncidentOverviewChart(
    incident: Incident,
    loading: Boolean,
    chartState: LoadChartData?,
) {
    if (incident.nrql.isNotEmpty()) {
        // The query is escaped before highlighting, and the last argument is true in light theme
        // and false in dark theme.
        DetailBodyText(
            text =
                NrqlSyntaxHighlighter.highlight(
                    incident.nrql.escapeForNrql(),
                    null,
                    !isSystemInDarkTheme(),
                ),
        )
        Spacer(Modifier.size(16.dp))
    }

    when {
        loading -> LinearProgressIndicator(Modifier.fillMaxWidth())
        else ->
            chartState?.openChart?.let { openChart ->
                LineChart(
                    LineChartData(
                        lineData = openChart,
                        yAxisUnit = chartState.yValUnit,
                    ),
                )
            }
    }
}
