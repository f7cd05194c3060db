/*
 * Bundles a success rate with recent checks and per-location statistics.
 */
package app.format2

data class MonitorSummary(
    val successRate: Number,
    val recentChecks: List<Check>,
    val locationStats: List<LocationStat>,
)
