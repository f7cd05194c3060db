/*
 * Produces, on each invoke, the modifier for the incident's NRQL area.
 */
package com.newrelic.feature.alert.compose.incident.detail

import tracking.AnalyticsLogger
import analytics.AnalyticsEvents as AnalyticsEvent
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.newrelic.domain.alert.model.Incident

class IncidentOverviewNrqlModifier(private val incident: Incident, private val onNrqlClicked: (String, String?) -> Unit) :
    () -> Modifier {
    override fun invoke(): Modifier {
        // An empty query yields a bare Modifier, so the area is not clickable.
        return if (incident.nrql.isEmpty()) {
            Modifier
        } else {
            Modifier.clickable {
                AnalyticsLogger.logEvent(AnalyticsEvent.ALERTS_INCIDENT_DETAIL_NRQL_CLICKED)
                // The account id is passed as a string, or as null when the incident has none.
                onNrqlClicked(
                    incident.nrql,
                    incident.accountId?.toString(),
                )
            }
        }
    }
}
