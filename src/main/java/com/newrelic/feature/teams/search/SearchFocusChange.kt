/*
 * Records which section's search field was tapped: on gaining focus it logs the clicked event for
 * the view model's search type, while losing focus or a null type logs nothing, as a Boolean
 * callback.
 */
package com.newrelic.feature.teams.search

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2

internal class SearchFocusChange(private val viewModel: TeamSectionSearchViewModel) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) {
            when (viewModel.searchType) {
                TeamSectionSearchType.TEAM_MEMBER -> AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_MEMBERS_SEARCH_CLICKED)
                TeamSectionSearchType.TEAM_DASHBOARD -> AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_DASHBOARDS_SEARCH_CLICKED)
                TeamSectionSearchType.TEAM_LINKS -> AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_LINKS_SEARCH_CLICKED)
                else -> {}
            }
        }
    }
}
