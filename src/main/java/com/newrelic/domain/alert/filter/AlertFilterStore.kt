package com.newrelic.domain.alert.filter

import com.newrelic.common.date.NRTime

/**
 * Keeps created and activated filters on the same since/until window as timeRange.
 */
internal fun AlertFilterStore.onEntityTime(time: NRTime) {
    timeRange = time
    createdFilterFlow.value = createdFilterFlow.value.copy(
        since = time.since().time,
        until = time.until().time
    )
    activatedFilterFlow.value = activatedFilterFlow.value.copy(
        since = time.since().time,
        until = time.until().time
    )
}

/**
 * Applies every time the time picker publishes to both filters. Suspends for as long as the
 * caller's coroutine lives, since a StateFlow never completes.
 */
suspend fun AlertFilterStore.subscribeToEntityTime() {
    timePicker.publicTimeState.collect { time -> onEntityTime(time) }
}
