/*
 * Per-location aggregate of check counts, max duration, timestamp range and median; every field
 * but isRunningCheck is nullable.
 */
package app.format2

data class LocationStat(
    val facet: String?,
    val failedCount: Int?,
    val locationId: String?,
    val locationLabel: String?,
    val maxDuration: Double?,
    val maxTimestamp: Long?,
    val minTimestamp: Long?,
    val totalCount: Int?,
    val median: Map<String, Any?>?,
    val isRunningCheck: Boolean,
)
