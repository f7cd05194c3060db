/*
 * Trims a list of NRTime choices against a time frame length in seconds. filterByDuration raises
 * the length to at least one day, maps it to an NRTime.Duration bucket with getDurationRange, and
 * keeps entries whose duration is no longer than that bucket.
 */
package app.time

import com.newrelic.common.date.NRTime
import java.util.concurrent.TimeUnit

class TimeRangeFilter(val entries: ArrayList<NRTime>) {
    fun filterByDuration(isTwoLabels: Boolean, timeFrameDuration: Int): ArrayList<NRTime> {
        // For example, 3600 seconds becomes 86400, which getDurationRange maps to Last24Hours, so
        // entries up to 24 hours are kept.
        val duration = maxOf(86400, timeFrameDuration).toLong()
        val maxLimit = getDurationRange(duration).toMillis() + 1
        val filteredEntries = entries.filter { it.duration.toMillis() < maxLimit }.toMutableList()
        // With two labels, a leading Last5Mins entry is dropped; first() needs at least one entry
        // to remain.
        if (isTwoLabels && filteredEntries.first().duration == NRTime.Duration.Last5Mins) {
            filteredEntries.removeAt(0)
        }
        return ArrayList(filteredEntries)
    }

    private fun getDurationRange(duration: Long): NRTime.Duration {
        // The range bounds overlap, so the first matching branch wins: 300 seconds gives Last5Mins
        // and 1800 gives Last30Mins.
        return when {
            duration == TimeUnit.MINUTES.toSeconds(1) -> NRTime.Duration.Last1Min
            duration in 0..TimeUnit.MINUTES.toSeconds(5) -> NRTime.Duration.Last5Mins
            duration <= TimeUnit.MINUTES.toSeconds(30) && duration >= TimeUnit.MINUTES.toSeconds(5) -> NRTime.Duration.Last30Mins
            duration <= TimeUnit.MINUTES.toSeconds(60) && duration >= TimeUnit.MINUTES.toSeconds(30) -> NRTime.Duration.Last60Mins
            duration <= TimeUnit.HOURS.toSeconds(3) && duration >= TimeUnit.MINUTES.toSeconds(60) -> NRTime.Duration.Last3Hours
            duration <= TimeUnit.HOURS.toSeconds(6) && duration >= TimeUnit.HOURS.toSeconds(3) -> NRTime.Duration.Last6Hours
            duration <= TimeUnit.HOURS.toSeconds(12) && duration >= TimeUnit.HOURS.toSeconds(6) -> NRTime.Duration.Last12Hours
            duration <= TimeUnit.HOURS.toSeconds(24) && duration >= TimeUnit.HOURS.toSeconds(12) -> NRTime.Duration.Last24Hours
            duration <= TimeUnit.DAYS.toSeconds(3) && duration >= TimeUnit.HOURS.toSeconds(24) -> NRTime.Duration.Last3Days
            duration <= TimeUnit.DAYS.toSeconds(7) && duration >= TimeUnit.DAYS.toSeconds(3) -> NRTime.Duration.Last7Days
            duration <= TimeUnit.DAYS.toSeconds(31) && duration >= TimeUnit.DAYS.toSeconds(7) -> NRTime.Duration.Last1Month
            duration <= TimeUnit.DAYS.toSeconds(93) && duration >= TimeUnit.DAYS.toSeconds(31) -> NRTime.Duration.Last3Months
            duration >= TimeUnit.DAYS.toSeconds(93) -> NRTime.Duration.Last6Months
            else -> NRTime.Duration.Last6Months
        }
    }
}
