/*
 * Opens the team section search screen and passes the whole team detail in the route as
 * URL-encoded JSON.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.google.gson.Gson
import com.newrelic.core.ext.safeNavigate
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class TeamSectionSearchNavigation(
    private val navController: NavController
): (TeamDetail, TeamSectionSearchType) -> Unit {

    override fun invoke(teamDetail: TeamDetail, searchType: TeamSectionSearchType) {
    // Gson serializes the team detail, and URLEncoder form-encodes the result as UTF-8. Spaces
    // become +, and characters such as & or = are percent-escaped, so the JSON cannot split the
    // query.
    val encodedJson = URLEncoder.encode(
        Gson().toJson(teamDetail),
        StandardCharsets.UTF_8.toString()
    )

    // The search type is appended through its toString, without encoding.
    val navigationRoute = "team_section_search_route?team_detail_arg=$encodedJson" +
            "&team_section_search_type=$searchType"
    navController.safeNavigate(navigationRoute)
}
}
