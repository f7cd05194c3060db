/*
 * Header click handler that logs a header-click analytics event and then passes the team entity's
 * guid to the supplied callback.
 */
package com.newrelic.feature.teams.owningTeams

import analytics.AnalyticsEvents
import com.newrelic.domain.entity.ui.model.TeamDetail
import tracking.AnalyticsTracker

internal class TeamHeaderClickAction(
    private val onClick: (String) -> Unit,
    private val detail: TeamDetail
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent(AnalyticsEvents.TEAMS_HEADER_CLICKED)
        onClick(detail.entity.guid)
    }
}
