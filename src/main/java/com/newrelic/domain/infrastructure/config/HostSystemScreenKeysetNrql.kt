/*
 * Builds the NRQL that lists attribute keys of Metric events carrying at least one host system
 * measurement within the given time range.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

internal fun hostSystemScreenKeysetNrql(timeRange: NRTime): String {
    // The OR chain names the same 27 attributes as the chart widget groups, but without the host.
    // prefix. The whole chain is wrapped in parentheses, and every fragment ends with a space so
    // the concatenated tokens stay separated. The SINCE text from getNrqlSinceFromClause is
    // appended last, directly after the closing parenthesis and its space. Adding a chart metric
    // without adding it here means events carrying only that metric do not contribute keys.
    return "SELECT keyset() FROM Metric " +
            "WHERE (cpuPercent IS NOT NULL " +
            "OR loadAverageOneMinute IS NOT NULL " +
            "OR memoryUsedPercent IS NOT NULL " +
            "OR cpuUserPercent IS NOT NULL " +
            "OR cpuSystemPercent IS NOT NULL " +
            "OR cpuIoWaitPercent IS NOT NULL " +
            "OR cpuIdlePercent IS NOT NULL " +
            "OR cpuStealPercent IS NOT NULL " +
            "OR diskFreeBytes IS NOT NULL " +
            "OR diskFreePercent IS NOT NULL " +
            "OR diskReadUtilizationPercent IS NOT NULL " +
            "OR diskReadsPerSecond IS NOT NULL " +
            "OR diskTotalBytes IS NOT NULL " +
            "OR diskUsedBytes IS NOT NULL " +
            "OR diskUsedPercent IS NOT NULL " +
            "OR diskUtilizationPercent IS NOT NULL " +
            "OR diskWriteUtilizationPercent IS NOT NULL " +
            "OR diskWritesPerSecond IS NOT NULL " +
            "OR loadAverageFifteenMinute IS NOT NULL " +
            "OR loadAverageFiveMinute IS NOT NULL " +
            "OR memoryFreePercent IS NOT NULL " +
            "OR memoryFreeBytes IS NOT NULL " +
            "OR memoryTotalBytes IS NOT NULL " +
            "OR memoryUsedBytes IS NOT NULL " +
            "OR swapFreeBytes IS NOT NULL " +
            "OR swapTotalBytes IS NOT NULL " +
            "OR swapUsedBytes IS NOT NULL) " +
            timeRange.getNrqlSinceFromClause()
}
