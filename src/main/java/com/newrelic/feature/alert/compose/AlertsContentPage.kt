/*
 * Renders the pager page for an index: 0 shows the issue list, 1 shows the incident list, and any
 * other index renders nothing. Each item click forwards the id to its callback and records an
 * analytics event carrying that id. For issues the callback runs before the event, and for
 * incidents it runs after.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.analytics.AnalyticsEvents2
import com.newrelic.feature.alert.compose.incident.IncidentListScreen
import com.newrelic.feature.alert.compose.issue.list.IssueListScreen

class AlertsContentPage(
    private val onIssueClick: (String) -> Unit,
    private val onIncidentClick: (String) -> Unit,
)  {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        when (page) {
            // Page 0 is the issues page, which is the same index AlertsContentTabSelected treats
            // as the issues tab.
            0 -> IssueListScreen(
                onItemClicked = { issueId ->
                    onIssueClick(issueId)
                    AnalyticsEvents2.recordEventWithAttributes(
                        AnalyticsEvents.ALERTS_ISSUES_LIST_ITEM_CLICKED,
                        AnalyticsEvents2.attributesOf(mapOf("issueId" to issueId)),
                    )
                },
            )

            1 -> IncidentListScreen(
                onItemClicked = { incidentId ->
                    AnalyticsEvents2.recordEventWithAttributes(
                        AnalyticsEvents.ALERTS_INCIDENTS_LIST_ITEM_CLICKED,
                        AnalyticsEvents2.attributesOf(mapOf("incidentId" to incidentId)),
                    )
                    onIncidentClick(incidentId)
                },
            )
        }
    }
}
