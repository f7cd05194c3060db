/*
 * Collects the last-time preference. For each non-null value, it records a time picker analytics
 * event and removes listener entries whose get() returns null. It suspends for as long as the flow
 * keeps emitting.
 */
package com.newrelic.feature.timepicker

import app.prefs.UserPreferenceKeys
import analytics.AnalyticsEvents
import app.analytics.AppState

suspend fun TimeChangeListenerRegistry.collectTimeState() {
    timeSource.getValue(UserPreferenceKeys.lastNrtime, "").collect { value ->
        if (value == null) return@collect
        AppState.analyticsConfig.recordEvent(AnalyticsEvents.TIMEPICKER_CHANGED)
        // Cleared references are dropped; live ones stay registered.
        val iterator = listenerRefs.entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value.get() == null) iterator.remove()
        }
    }
}
