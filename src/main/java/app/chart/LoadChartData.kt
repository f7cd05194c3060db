package app.chart

import Z.g

/**
 * openChartStartTime is always required, while the closed chart and its start time may both be
 * null.
 */
public data class LoadChartData(
    val isBaselineChart: Boolean,
    val openChart: g?,
    val openChartStartTime: Long,
    val closedChart: g?,
    val closedChartStartTime: Long?,
    val yValUnit: String,
    val limitLines: List<Any?>,
    val nrql: String?,
    val entityId: String?,
    val timeline: List<Any?>,
)
