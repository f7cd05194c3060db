/*
 * Opens the team section search, carrying the whole TeamDetail object and the search type in the
 * route's query string.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.core.ext.safeNavigate
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Instrumented
internal class NrNavHostLambda7_4(
        private val controller: NavHostController,
    ) : Function2<TeamDetail, TeamSectionSearchType, Unit> {
        override fun invoke(p1: TeamDetail, p2: TeamSectionSearchType) {
            // The team detail is passed as URL-encoded JSON in the route
            val route =
                "team_section_search_route?team_detail_arg=${URLEncoder.encode(GsonInstrumentation.toJson(Gson(), p1), StandardCharsets.UTF_8.toString())}&team_section_search_type=$p2"
            controller.safeNavigate(route)
        }
    }
