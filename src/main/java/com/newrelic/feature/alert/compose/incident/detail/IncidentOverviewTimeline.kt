/*
 * Draws the incident timeline from the timeline part of the loaded chart data.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.runtime.Composable
import app.chart.LoadChartData
import com.newrelic.widget.compose.timeline.IncidentTimeline

@Composable
fun IncidentOverviewTimeline(chartState: LoadChartData) {
    IncidentTimeline(timelineData = chartState.timeline)
}
