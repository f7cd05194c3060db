package com.newrelic.feature.alert.compose.incident

import androidx.compose.runtime.Composable
import com.newrelic.domain.alert.model.Incident

/**
 * Wraps one incident and its click callback as a no-argument composable that renders IncidentItem
 * for that incident and forwards onClick.
 */
internal class IncidentItemLambda(private val incident: Incident, private val onClick: (Incident) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IncidentItem(incident, onClick = onClick)
    }
}
