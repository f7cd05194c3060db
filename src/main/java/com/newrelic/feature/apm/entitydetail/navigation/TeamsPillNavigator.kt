/*
 * Builds baseRoute/<TEAMS routeName>/id with an empty time query value and navigates. The Owning
 * Teams pill uses it when a team is selected.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import app.entitydetail.TeamsEntityDetail
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates to the APM entity detail Teams pill section.
 */
class TeamsPillNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String) -> Unit {
    override fun invoke(id: String) {
        val route = "$baseRoute/${TeamsEntityDetail.TEAMS.routeName}/${id}?time="
        navController.safeNavigate(route)
    }
}
