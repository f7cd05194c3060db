/*
 * Registers the team detail screen in a navigation graph under a route with a string guid_arg and
 * a deep link, and adapts the detail route to the navigation content signature. Every callback the
 * caller passes to the graph function is forwarded unchanged through the content class into
 * TeamDetailAndEntitiesRoute.
 */
package com.newrelic.feature.teams.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import com.newrelic.feature.teams.detail.TeamDetailAndEntitiesRoute

/**
 * Adapts the team detail route to the navigation content signature. The caller supplies where a
 * dashboard, an entity, the tags and a section search lead.
 */
class TeamDetailAndEntitiesContent(
    private val onBack: () -> Unit,
    private val onDashboardClick: (String, String) -> Unit,
    private val onEntityClick: (String, String) -> Unit,
    private val onTagsClick: (String, String) -> Unit,
    private val onSectionSearch: (TeamDetail, TeamSectionSearchType) -> Unit,
) {

    /**
     * Both parameters exist only to match the navigation content signature and are not read.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry
    ) {
        TeamDetailAndEntitiesRoute(
            onBackClick = onBack,
            onDashboardClick = onDashboardClick,
            onEntityClick = onEntityClick,
            onTagsClick = onTagsClick,
            onSectionSearch = onSectionSearch,
        )
    }
}

fun NavGraphBuilder.teamDetailAndEntitiesGraph(
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    onTagsClick: (String, String) -> Unit,
    onSectionSearch: (TeamDetail, TeamSectionSearchType) -> Unit
) {
    // The guid_arg placeholder here must keep the same name as the declared argument and the
    // placeholder in TeamDetailDeepLink, or the value will not be matched.
    composable(
        route = "team_detail_and_entities_route/{guid_arg}",
        arguments = listOf(navArgument("guid_arg") { type = NavType.StringType }),
        deepLinks = listOf(navDeepLink(TeamDetailDeepLink))
    ) {
        // A new wrapper is built on each composition and called at once with this
        // AnimatedContentScope and the back stack entry.
        TeamDetailAndEntitiesContent(
            onBack = onBack,
            onDashboardClick = onDashboardClick,
            onEntityClick = onEntityClick,
            onTagsClick = onTagsClick,
            onSectionSearch = onSectionSearch
        )(this, it)
    }
}
