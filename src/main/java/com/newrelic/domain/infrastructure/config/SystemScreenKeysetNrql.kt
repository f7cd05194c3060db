/*
 * Builds NRQL that lists the attribute keys of SystemSample events carrying at least one system
 * metric within the time range.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

/**
 * The WHERE clause tests 27 attributes, the same ones SystemScreenChartWidgetsQuery charts, so an
 * event with all of them null is left out.
 */
fun systemScreenKeysetNrql(time: NRTime): String {
    // The trailing space keeps the appended since clause apart from the closing parenthesis.
    return """SELECT keyset() FROM SystemSample WHERE (cpuPercent IS NOT NULL OR loadAverageOneMinute IS NOT NULL OR memoryUsedPercent IS NOT NULL OR cpuUserPercent IS NOT NULL OR cpuSystemPercent IS NOT NULL OR cpuIoWaitPercent IS NOT NULL OR cpuIdlePercent IS NOT NULL OR cpuStealPercent IS NOT NULL OR diskFreeBytes IS NOT NULL OR diskFreePercent IS NOT NULL OR diskReadUtilizationPercent IS NOT NULL OR diskReadsPerSecond IS NOT NULL OR diskTotalBytes IS NOT NULL OR diskUsedBytes IS NOT NULL OR diskUsedPercent IS NOT NULL OR diskUtilizationPercent IS NOT NULL OR diskWriteUtilizationPercent IS NOT NULL OR diskWritesPerSecond IS NOT NULL OR loadAverageFifteenMinute IS NOT NULL OR loadAverageFiveMinute IS NOT NULL OR memoryFreePercent IS NOT NULL OR memoryFreeBytes IS NOT NULL OR memoryTotalBytes IS NOT NULL OR memoryUsedBytes IS NOT NULL OR swapFreeBytes IS NOT NULL OR swapTotalBytes IS NOT NULL OR swapUsedBytes IS NOT NULL) """ + time.getNrqlSinceFromClause()
}
