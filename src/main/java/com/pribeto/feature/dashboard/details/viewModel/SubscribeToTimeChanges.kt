/*
 * Collects time picker changes: each new time updates the time flow and sends an analytics event
 * describing the range. Widgets are reloaded only when the time actually changed.
 */
package com.pribeto.feature.dashboard.details.viewModel

import com.google.gson.Gson
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.common.date.NRTime

internal suspend fun DashboardDetailsWebViewModel.subscribeToTimeChanges() {
    timePicker.collectTimeChanges { newTime ->
        val oldTime = timeFlow.value
        timeFlow.value = newTime
        // The 28-day, one-month and three-month durations are reported as Custom with explicit
        // begin and end millis; every other duration sends its display string.
        val timeRangeMap: Map<String, Any?> = when (newTime.duration) {
            NRTime.Duration.Last28Days,
            NRTime.Duration.Last1Month,
            NRTime.Duration.Last3Months ->
                mapOf(
                    "timeRange" to "Custom",
                    "beginTimeMillis" to newTime.since().time,
                    "endTimeMillis" to newTime.until().time
                )
            else -> mapOf("timeRange" to newTime.duration.displayString())
        }
        val timeRangeJson = Gson().toJson(timeRangeMap)
        analytics.tracker.trackEvent(
            workflowName = WorkflowNames.NRP_DASHBOARD,
            eventName = EventNames.TIME_RANGE_APPLIED,
            attributes = mapOf(
                "currentScreen" to currentScreen.name,
                "timeRangeDetails" to timeRangeJson,
                "typeOfEvent" to "actionEvent"
            )
        )
        // The analytics event is sent even when the time is unchanged; only the reload is skipped.
        if (oldTime != newTime) {
            clearWidgetData()
            refreshWidgets(false)
        }
    }
}
