/*
 * Opens team section search. The whole TeamDetail travels as a JSON query value, and the section
 * type goes in through its string form.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.core.ext.safeNavigate
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class TeamSectionSearchNavigator(
    private val navController: NavController
) : (TeamDetail, TeamSectionSearchType) -> Unit {
    override fun invoke(teamDetail: TeamDetail, destination: TeamSectionSearchType) {
        // Gson serializes teamDetail through the instrumentation wrapper, and URLEncoder escapes
        // the JSON as form data, so & or = inside it cannot split the query. destination goes in
        // unencoded through toString.
        val query = "team_section_search_route" +
            "?team_detail_arg=${
                URLEncoder.encode(
                    GsonInstrumentation.toJson(Gson(), teamDetail),
                    StandardCharsets.UTF_8.toString()
                )
            }" +
            "&team_section_search_type=$destination"
        // A fresh Gson is built on every call, and the query string is complete before navigation
        // starts.
        navController.safeNavigate(query)
    }
}
