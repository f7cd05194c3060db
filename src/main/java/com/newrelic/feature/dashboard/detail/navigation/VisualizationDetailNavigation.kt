package com.newrelic.feature.dashboard.detail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.feature.dashboard.detail.ui.VisualizationDetailRoute

/**
 * Registers the visualization detail screen on the builder, then lets the caller add more
 * destinations through block.
 */
fun visualizationDetailGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    topBar: @Composable () -> Unit,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    block: NavGraphBuilder.() -> Unit
) {
    // guid and widgetId are required path segments. time is an optional query parameter, so the
    // route also matches when it is absent.
    builder.composable(
        route = "viz_detail_route/{guid_arg}/{widgetId_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("widgetId_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                // The deep link uses the same argument names as the route, so linked values fill
                // the same arguments.
                uriPattern = "nr1://viz_detail_nested/{guid_arg}/{widgetId_arg}?time={time_arg}"
            }
        ),
        content = {
            VisualizationDetailRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onAction = onAction,
                topBar = topBar,
                content = content,
                null
            )
        }
    )

    // Runs after the detail screen is registered, on the same builder.
    builder.block()
}
