/*
 * Immutable snapshot of what a load chart shows: optional open and closed line data with their
 * start times, the y-axis unit, limit lines, query and entity identifiers, and a timeline.
 */
package app.chart

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.newrelic.widget.compose.timeline.TimelineData

public data class LoadChartData(
    val isBaselineChart: Boolean,
    val openChart: LineData?,
    val openChartStartTime: Long,
    val closedChart: LineData?,
    val closedChartStartTime: Long?,
    val yValUnit: String,
    val limitLines: List<LimitLine>,
    val nrql: String?,
    val entityId: String?,
    val timeline: List<TimelineData>,
)
