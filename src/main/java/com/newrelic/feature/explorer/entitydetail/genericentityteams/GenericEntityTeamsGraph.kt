/*
 * Registers the generic entity teams screen on a navigation graph as one composable destination: a
 * guid path argument, an optional time query argument and a deep link. GenericEntityTeamsContent
 * builds the screen from the passed callbacks.
 */
package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.material.ScaffoldState
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun addGenericEntityTeamsGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onSeeMoreClick: (TeamDetail, TeamSectionSearchType) -> Unit,
    patch: (NavGraphBuilder) -> Unit,
) = with(builder) {
    composable(
        route = "generic_entity_teams_route/{guid_arg}?time={time_arg}",
        arguments =
        listOf(
            navArgument("guid_arg", GenericEntityTeamsGuidArgument),
            navArgument("time_arg", GenericEntityTeamsTimeArgument),
        ),
        deepLinks = listOf(navDeepLink(GenericEntityTeamsDeepLink)),
        content = { entry ->
            GenericEntityTeamsContent(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onDashboardClick = onDashboardClick,
                onSeeMoreClick = onSeeMoreClick,
            )(this, entry)
        },
    )
    // Runs after the teams destination is added, so whatever patch registers follows it on the
    // same builder.
    patch(builder)
}
