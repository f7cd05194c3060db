package com.pribeto.basemodels.common

import java.util.concurrent.TimeUnit

/**
 * Truncates toward zero, e.g. 119 seconds gives 1 minute.
 */
fun Long.secondsInMins(): Long {
    return TimeUnit.SECONDS.toMinutes(this)
}

fun Long.hourInSecs(): Long {
    // Saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
    return TimeUnit.HOURS.toSeconds(this)
}

fun Long.dayInSecs(): Long {
    return TimeUnit.DAYS.toSeconds(this)
}

fun Long.minuteInSecs(): Long {
    return TimeUnit.MINUTES.toSeconds(this)
}

fun Long.secondsInMillis(): Long {
    return TimeUnit.SECONDS.toMillis(this)
}

fun Long.millisecondsInSecs(): Long {
    return TimeUnit.MILLISECONDS.toSeconds(this)
}
