/*
 * Registers the teams navigation destinations: a nested team list graph that starts on the list
 * screen and lets callers add more destinations inside it, and a team section search screen whose
 * two string query arguments are read back by TeamSectionSearchViewModel from its saved state.
 */
@file:JvmName("TeamsNavGraphs")

package com.newrelic.feature.teams.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation

fun NavGraphBuilder.teamListGraph(
    onBack: () -> Unit,
    onTeamClick: (guid: String) -> Unit,
    builderBlock: NavGraphBuilder.() -> Unit
) {
    navigation(
        route = "team_list_route",
        startDestination = "team_list_destination"
    ) {
        composable(route = "team_list_destination",
            deepLinks = listOf(navDeepLink(TeamListDeepLink))
        ) {
            TeamListContent(onBack = onBack, onTeamClick = onTeamClick)(this, it)
        }
        // Runs after the list destination is added, so caller destinations join this nested graph
        // rather than the outer one.
        builderBlock()
    }
}

fun NavGraphBuilder.teamSectionSearchGraph(
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit
) {
    composable(
        route = "team_section_search_route?team_detail_arg={team_detail_arg}&team_section_search_type={team_section_search_type}",
        arguments = listOf(
            navArgument("team_detail_arg") { type = NavType.StringType },
            navArgument("team_section_search_type") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink(TeamSectionSearchDeepLink))
    ) {
        TeamSectionSearchContent(
            onDashboardClick = onDashboardClick,
            onBack = onBack
        )(this, it)
    }
}
