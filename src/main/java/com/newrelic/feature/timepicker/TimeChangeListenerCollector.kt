package com.newrelic.feature.timepicker

import app.prefs.UserPreferenceKeys
import dashboard.collect.DashboardCollector

suspend fun TimeChangeListenerRegistry.collectTimeState() {
    // Suspends and keeps collecting the stored last-time preference until the flow ends or is
    // cancelled.
    timeSource.getValue(UserPreferenceKeys.lastNrtime, "").collect(DashboardCollector(this, 4))
}
