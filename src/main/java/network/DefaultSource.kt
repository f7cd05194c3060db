package network

import com.newrelic.common.date.NRTime

/**
 * The time ranges offered by default: one entry per duration, shortest first.
 */
object DefaultSource {
    @JvmField
    val DEFAULT: ArrayList<NRTime> = ArrayList(NRTime.Duration.values().map { NRTime(duration = it) })
}
