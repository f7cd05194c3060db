/*
 * Header click handler that first records the header-click analytics event, then forwards the guid
 * of the team's entity to the callback.
 */
package com.newrelic.feature.teams.owningTeams

import analytics.AnalyticsEvents
import com.newrelic.domain.entity.ui.model.TeamDetail
import tracking.AnalyticsTracker

private class TeamHeaderClickActionAlt(
    private val onClick: (String) -> Unit,
    private val detail: TeamDetail
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent(AnalyticsEvents.TEAMS_HEADER_CLICKED)
        onClick(detail.entity.guid)
    }
}
