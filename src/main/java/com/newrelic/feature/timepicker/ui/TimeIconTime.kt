package com.newrelic.feature.timepicker.ui

import com.newrelic.common.date.NRTime

/** Provides the time held in the pair */
class TimeIconTime(
    private val pair: Pair<NRTime, String>,
) : () -> NRTime {

    /**
     * The string half of the pair is ignored here.
     */
    override fun invoke(): NRTime {
        val (time, _) = pair
        return time
    }
}
