/*
 * Holds a team section search screen's state: it decodes a URL-encoded JSON team detail and a
 * search type from the saved state, then seeds the results with the full detail and records a view
 * event. SearchQueryChange later narrows mutableResults, and SearchFocusChange reads searchType.
 */
package com.newrelic.feature.teams.search

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.domain.entity.ui.model.TeamDetail
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class TeamSectionSearchViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    val detailState = MutableStateFlow(TeamDetail())
    val mutableResults = MutableStateFlow(TeamDetail())
    /**
     * Same flow object as mutableResults, so it can also be written through.
     */
    val results = mutableResults

    /**
     * Declared before init, so it is set before the analytics switch runs; a missing or unknown
     * name is logged and becomes null.
     */
    val searchType: TeamSectionSearchType? = try {
        TeamSectionSearchType.valueOf(
            value = savedStateHandle.get("team_section_search_type")
                ?: throw IllegalArgumentException("Team search type is missing")
        )
    } catch (e: Exception) {
        NRLogger.recordHandledException(e)
        null
    }

    init {
        val encodedDetail = try {
            savedStateHandle.get<String>("team_detail_arg")
                ?: throw IllegalArgumentException("Team detail is missing")
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
            null
        }
        // A missing argument keeps the empty default TeamDetail.
        if (encodedDetail != null) {
            detailState.value = GsonInstrumentation.fromJson(
                Gson(),
                URLDecoder.decode(encodedDetail, StandardCharsets.UTF_8.toString()),
                object : TypeToken<TeamDetail>() {}.getType()
            )
        }
        // Runs after decoding so search results start with the full detail.
        mutableResults.value = detailState.value

        when (searchType) {
            TeamSectionSearchType.TEAM_MEMBER ->
                AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_MEMBERS_SEARCH_VIEW)

            TeamSectionSearchType.TEAM_DASHBOARD ->
                AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_DASHBOARDS_SEARCH_VIEW)

            TeamSectionSearchType.TEAM_LINKS ->
                AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL_LINKS_SEARCH_VIEW)
            else -> {}
        }
    }
}
