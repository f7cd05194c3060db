/*
 * Handles a click on a team section's see more action. It logs an analytics event for the section
 * type, then hands the team detail and type to the optional callback.
 */
package com.newrelic.feature.teams

import app.analytics.AppState
import analytics.AnalyticsEvents
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

internal class SeeMoreClick(
    private val searchType: TeamSectionSearchType,
    private val seeMoreClick: Function2<TeamDetail, TeamSectionSearchType, Unit>?,
    private val teamDetailWrapper: TeamDetail,
) : Function0<Unit> {
    public override operator fun invoke() {
        // MEMBERS, DASHBOARDS and LINKS each log their own event. Any other type logs nothing but
        // still reaches the callback, and a null callback leaves only the event.
        when (searchType) {
            TeamSectionSearchType.MEMBERS -> AppState.recordEvent(AnalyticsEvents.TEAMS_DETAIL_MEMBERS_SEE_MORE_CLICKED)
            TeamSectionSearchType.DASHBOARDS -> AppState.recordEvent(AnalyticsEvents.TEAMS_DETAIL_DASHBOARDS_SEE_MORE_CLICKED)
            TeamSectionSearchType.LINKS -> AppState.recordEvent(AnalyticsEvents.TEAMS_DETAIL_LINKS_SEE_MORE_CLICKED)
            else -> Unit
        }
        seeMoreClick?.invoke(teamDetailWrapper, searchType)
    }
}
