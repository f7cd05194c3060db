/*
 * Fills a lazy list with one row per incident of an issue, logging an analytics event on each tap
 * before passing the tapped incident's id to the caller.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.lazy.LazyListScope

import analytics.AnalyticsEvents

import app.analytics.AnalyticsEvents2

import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.alert.compose.incident.IncidentItem

/**
 * Implements Function1 over LazyListScope, so an instance can be passed as list content.
 */
public class IssueDetailIncidentTabItems(
    private val issue: Issue?,
    private val onSelect: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    public override fun invoke(p1: LazyListScope) {
        // A null issue or incident list gives zero rows. A tap logs an empty incidentId when the
        // incident has no id, but onSelect runs only for a non-null id.
        p1.items(issue?.incidents?.size ?: 0) { index ->
            issue?.incidents?.getOrNull(index)?.let { selectedIncident ->
                IncidentItem(
                    selectedIncident,
                    onClick = { tappedIncident ->
                        AnalyticsEvents2.recordEventWithAttributes(
                            AnalyticsEvents.ALERTS_ISSUE_DETAIL_INCIDENT_LIST_ITEM_CLICKED,
                            AnalyticsEvents2.toEventMetadata(mapOf("incidentId" to (tappedIncident.id ?: ""))),
                        )
                        tappedIncident.id?.let(onSelect)
                    }
                )
            }
        }
    }
}
