@file:JvmName("TeamsNavGraphs")

package com.newrelic.feature.teams.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation

/**
 * Registers a single destination. It is reached either by its route with a guid or by the team
 * detail deep link. OwningTeamsViewModel reads the same "guid_arg" key from SavedStateHandle.
 */
fun NavGraphBuilder.teamDetailAndEntitiesGraph(
    onBack: () -> Unit,
    detailContent: @Composable () -> Unit,
    entitiesContent: @Composable () -> Unit,
    membersContent: @Composable () -> Unit,
    settingsContent: @Composable () -> Unit
) {
    composable(
        route = "team_detail_and_entities_route/{guid_arg}",
        arguments = listOf(navArgument("guid_arg") { type = NavType.StringType }),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.TeamDetailDeepLink.uriPattern })
    ) {
        TeamDetailAndEntitiesContent(
            detailContent = detailContent,
            entitiesContent = entitiesContent,
            membersContent = membersContent,
            settingsContent = settingsContent,
            onBack = onBack
        )
    }
}

/**
 * Builds a nested graph. startDestination must equal the route of the list composable declared
 * inside it.
 */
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
            deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.TeamListDeepLink.uriPattern })
        ) {
            TeamListContent(onBack = onBack, onTeamClick = onTeamClick)
        }
        // Runs after the list destination is added, so caller-supplied destinations join this same
        // nested graph.
        builderBlock()
    }
}

fun NavGraphBuilder.teamSectionSearchGraph(
    onBack: () -> Unit,
    searchContent: @Composable () -> Unit
) {
    // These argument names must match the keys TeamSectionSearchViewModel reads. team_detail_arg
    // carries URL-encoded JSON of a TeamDetail. team_section_search_type must be a
    // TeamSectionSearchType constant name.
    composable(
        route = "team_section_search_route?team_detail_arg={team_detail_arg}&team_section_search_type={team_section_search_type}",
        arguments = listOf(
            navArgument("team_detail_arg") { type = NavType.StringType },
            navArgument("team_section_search_type") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.TeamSectionSearchDeepLink.uriPattern })
    ) {
        TeamSectionSearchContent(
            searchContent = searchContent,
            onBack = onBack
        )
    }
}
