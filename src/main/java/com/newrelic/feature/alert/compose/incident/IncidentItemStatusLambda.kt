package com.newrelic.feature.alert.compose.incident

import androidx.compose.runtime.Composable
import com.newrelic.domain.alert.model.Incident

/**
 * Captures an incident as a no-argument composable that draws IncidentItemStatus for it, for slots
 * taking plain composable lambdas.
 */
internal class IncidentItemStatusLambda(private val incident: Incident) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IncidentItemStatus(incident)
    }
}
