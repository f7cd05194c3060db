package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

/**
 * Handles the switch toggle on the dashboard list.
 * Tracks the toggle event and, when switched off, calls [onOff] and then [onAfterOff].
 */
internal class SwitchToggleHandler(
    private val analytics: ReportingPair,
    private val onOff: () -> Unit,
    private val onAfterOff: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(switchOn: Boolean) {
        // The event is tracked for both on and off, before any callback runs.
        analytics.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.TOGGLE_SWITCHED,
            mapOf(
                "currentScreen" to "Dashboard List",
                "itemName" to "Switcher",
                "isOn" to switchOn,
                "typeOfEvent" to "actionEvent",
            ),
        )
        // Switching on only records the event. Switching off runs onOff, then onAfterOff.
        if (!switchOn) {
            onOff()
            onAfterOff()
        }
    }
}
