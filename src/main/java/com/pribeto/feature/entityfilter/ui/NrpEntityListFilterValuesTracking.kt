/*
 * Reports the Attribute Screen's arrival as two events in order: an APPEAR performance event, then
 * a SCREEN_APPEARED view event that also names the screen the user came from.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

/**
 * Tracks the appear and screen-appeared events of the Attribute Screen.
 */
internal object NrpEntityListFilterValuesTracking {
    /**
     * Each call sends both events, so callers control how often they are reported.
     */
    operator fun invoke(analyticsContext: ReportingPair, fromScreen: String) {
        analyticsContext.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.APPEAR,
            mapOf("currentScreen" to "Attribute Screen", "typeOfEvent" to "performanceEvent")
        )
        analyticsContext.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.SCREEN_APPEARED,
            mapOf("currentScreen" to "Attribute Screen", "fromScreen" to fromScreen, "typeOfEvent" to "viewEvent")
        )
    }
}
