package com.newrelic.feature.alert.compose.incident.detail

import tracking.AnalyticsLogger
import analytics.AnalyticsEvents as AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.text.DetailLabelAndValueText
import com.newrelic.domain.alert.model.Incident
import com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadViewModel

@Composable
fun IncidentOverviewPayloadSection(
    incident: Incident,
    onViewPayload: (String) -> Unit,
) {
    // Missing fields are shown as empty values rather than hidden.
    DetailLabelAndValueText(text = "Type", value = incident.type.orEmpty())
    DetailLabelAndValueText(text = "Account", value = incident.account.orEmpty())
    DetailLabelAndValueText(text = "Condition type", value = incident.conditionType.orEmpty())
    DetailLabelAndValueText(text = "Condition", value = incident.condition.orEmpty())
    DetailLabelAndValueText(text = "Policy", value = incident.policy.orEmpty())
    val viewPayloadTitle = "View incident payload"
    // With no accumulations, a tap only logs analytics and never calls onViewPayload. Otherwise
    // each pair becomes one item, first as key and second as value, and the list is passed on as
    // JSON.
    NavigateButton(
        modifier = Modifier,
        text = viewPayloadTitle,
        contentDescription = viewPayloadTitle,
        onClick = {
            AnalyticsLogger.logEventWithAttributes(
                AnalyticsEvent.INCIDENT_DETAIL_PAYLOAD_CLICKED,
                AnalyticsLogger.toAttributes(mapOf("incidentId" to incident.id)),
            )

            incident.accumulations?.let { accumulations ->
                IncidentDetailPayloadViewModel.PayloadData(
                    accumulations.map { entry ->
                        IncidentDetailPayloadViewModel.PayloadData.Item(
                            key = entry.first,
                            value = entry.second,
                        )
                    },
                ).toJson()
            }?.let { onViewPayload(it) }
        },
    )
}
