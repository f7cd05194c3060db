/*
 * Registers one composable destination for the APM entity detail screen under the caller's route
 * prefix, also reachable by a deep link, and then lets the caller add more destinations to the
 * same builder. The destination passes every callback and the scaffold state into
 * ApmEntityDetailContent, then calls the function that returns with the composable scope and the
 * back stack entry.
 */
@file:JvmName("ApmEntityDetailNavigation")

package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Adds a navigation graph to the nav host in order to navigate throughout the app feature.
 */
fun NavGraphBuilder.addApmEntityDetailGraph(
    scaffoldState: ScaffoldState,
    navRoute: String,
    onNavigateBack: () -> Unit,
    onTimeSelected: (String) -> Unit,
    navigate: (String, String, String, String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onStaticClick: (String, String) -> Unit,
    onTabClick: (String, String, String) -> Unit,
    addScreensGraph: NavGraphBuilder.() -> Unit,
    navigateTeams: (String, Any, String, String) -> Unit,
) {
    // guid_arg is a required path segment, and time_arg is a nullable query argument, so
    // "prefix/apm_entity_detail_route/abc" matches with a null time. The deep link pattern has no
    // navRoute prefix.
    composable(
        route = "$navRoute/apm_entity_detail_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument(
                name = "guid_arg",
                builder = { type = NavType.StringType }
            ),
            navArgument(
                name = "time_arg",
                builder = {
                    type = NavType.StringType
                    nullable = true
                }
            ),
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = "app://apm_entity_detail_route/{guid_arg}?time={time_arg}" }
        ),
        content = { entry ->
            ApmEntityDetailContent(
                scaffoldState = scaffoldState,
                onNavigateBack = onNavigateBack,
                onTimeSelected = onTimeSelected,
                navigate = navigate,
                onItemClick = onItemClick,
                onStaticClick = onStaticClick,
                onTabClick = onTabClick,
                navigateTeams = navigateTeams,
            )(this, entry)
        },
    )
    // Runs after this destination is registered and adds the caller's extra screens to the same
    // NavGraphBuilder.
    addScreensGraph()
}

