/*
 * Lists the incident's type, account, condition type, condition and policy, followed by a button
 * that opens the incident payload. On click, the button logs an analytics event and turns each
 * accumulation pair into a key/value item. It then serializes the items with toJson and hands the
 * JSON to onViewPayload.
 */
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
    // orEmpty keeps every row visible, showing an empty value when the field is null.
    DetailLabelAndValueText(label = "Type", value = incident.type.orEmpty())
    DetailLabelAndValueText(label = "Account", value = incident.account.orEmpty())
    DetailLabelAndValueText(label = "Condition type", value = incident.conditionType.orEmpty())
    DetailLabelAndValueText(label = "Condition", value = incident.condition.orEmpty())
    DetailLabelAndValueText(label = "Policy", value = incident.policy.orEmpty())
    val viewPayloadTitle = "View incident payload"
    // When accumulations is null, onViewPayload is not called, though the analytics event is still
    // logged.
    NavigateButton(
        modifier = Modifier,
        text = viewPayloadTitle,
        label = viewPayloadTitle,
        onClick = {
            AnalyticsLogger.logEventWithAttributes(
                AnalyticsEvent.ALERTS_INCIDENT_DETAIL_VIEW_PAYLOAD_CLICKED,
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
