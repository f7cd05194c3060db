/*
 * Opens team section search for a team. The TeamDetail is serialized to JSON through
 * GsonInstrumentation.toJson with a new Gson on each call, then URL-encoded. It is carried as a
 * query argument alongside the search type.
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
internal class EntityDetailGraphs26(
    private val navController: NavHostController
) : Function2<TeamDetail, TeamSectionSearchType, Unit> {

    override fun invoke(
        teamDetail: TeamDetail,
        teamSectionSearchType: TeamSectionSearchType
    ) {
        // URLEncoder applies form encoding, with spaces becoming '+', so JSON braces, quotes and
        // '&' cannot break the query string.
        val encodedTeam = URLEncoder.encode(
            GsonInstrumentation.toJson(Gson(), teamDetail),
            StandardCharsets.UTF_8.toString()
        )
        // The search type is inserted through its string form, its toString(), and is not encoded.
        val route =
            "team_section_search_route?team_detail_arg=${encodedTeam}&team_section_search_type=${teamSectionSearchType}"
        navController.safeNavigate(route = route)
    }
}
