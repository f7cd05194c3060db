package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

internal fun NavGraphBuilder.genericEntityTeamsGraph(
    scaffoldState: ScaffoldState,
    onEntityOpen: () -> Unit,
    teamListContent: @Composable () -> Unit,
    openEntityContent: @Composable () -> Unit,
    patch: NavGraphBuilder.() -> Unit,
) {
    // The {guid_arg} and {time_arg} placeholders must match the argument names below and the
    // deep-link pattern. Time is passed as a query parameter.
    composable(
        route = "generic_entity_teams_route/{guid_arg}?time={time_arg}",
        arguments =
        listOf(
            navArgument("guid_arg", GenericEntityGuidArg),
            navArgument("time_arg", GenericEntityTimeArg),
        ),
        deepLinks = listOf(navDeepLink(GenericEntityDeepLink)),
        content = { entry ->
            GenericEntityContent(
                scaffoldState = scaffoldState,
                onEntityOpen = onEntityOpen,
                teamsListContent = teamListContent,
                openEntityContent = openEntityContent,
            )(this, entry)
        },
    )
    // Runs after this route is registered, so the caller can add more destinations to the same
    // graph.
    patch()
}
