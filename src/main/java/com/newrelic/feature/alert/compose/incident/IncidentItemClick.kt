package com.newrelic.feature.alert.compose.incident

import com.newrelic.domain.alert.model.Incident

/**
 * Binds one incident to a click callback, giving a no-argument handler that calls onClick with
 * that incident.
 */
internal class IncidentItemClick(private val incident: Incident, private val onClick: (Incident) -> Unit) : () -> Unit {
    override fun invoke() {
        onClick(incident)
    }
}
