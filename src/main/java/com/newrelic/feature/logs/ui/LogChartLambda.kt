/*
 * Captures the points, start time and NRTime of one LogChart call; invoking it with a Composer
 * repeats that call and sets the lowest bit of the captured changed flags.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.runtime.Composer
import app.chart3.ChartPoint
import com.newrelic.common.date.NRTime

private class LogChartLambda(
    private val points: List<ChartPoint>,
    private val startTime: Long,
    private val time: NRTime,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        LogChart(points, startTime, time, composer, changedFlags or 1)
    }
}
