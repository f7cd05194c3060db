/*
 * Draws a navigation button labelled with the given text. On click, it logs an entity-click
 * analytics event carrying the incident id and entity id, then navigates to the incident's entity.
 */
package com.newrelic.feature.alert.compose.incident.detail

import tracking.AnalyticsLogger
import analytics.AnalyticsEvents as AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.NRLogger
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.domain.alert.model.Incident

@Composable
fun IncidentOverviewEntityButton(
    text: String,
    incident: Incident,
    onEntityClicked: (String, String) -> Unit,
) {
    NavigateButton(
        modifier = Modifier,
        text = text,
        label = text,
        onClick = {
            AnalyticsLogger.logEventWithAttributes(
                AnalyticsEvent.ENTITY_LIST_ITEM_CLICKED,
                AnalyticsLogger.toAttributes(
                    mapOf(
                        "incidentId" to incident.id,
                        "entityId" to incident.entityId,
                        "screenName" to "Incident Detail Overview",
                    ),
                ),
            )

            val entityId = incident.entityId
            if (entityId != null) {
                // The second argument is always an empty string here.
                onEntityClicked(entityId, "")
            } else {
                // A missing entity id is logged as an error instead of navigating, and the
                // analytics event above has still been sent.
                NRLogger.logError(
                    "IncidentDetailOverviewTab",
                    NullPointerException("Incident Detail's Entity Id"),
                )
            }
        },
    )
}
