/*
 * Adds the CloudWatch entity detail destination to a navigation graph. The route carries a guid
 * and a title as path segments and a time as a query parameter, all typed as strings. A deep link
 * built from the same placeholders maps onto those arguments. The destination renders
 * CloudWatchRoute with the scaffold state and callbacks the caller passed, and does not read the
 * back stack entry here.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalAnimationApi::class
)
fun NavGraphBuilder.cloudWatchGraph(
    scaffoldState: ScaffoldState,
    onNavigateUp: () -> Unit,
    navigateToCloudWatchAlarm: (String) -> Unit,
    addGraph: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {

    composable(
        "cloud_watch_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = DeepLinks.entityDetailCloudWatchLink(
                    "{guid_arg}",
                    "{title_arg}",
                    "{time_arg}"
                )
            }
        )
    ) {
        // addGraph is forwarded unchanged. It is a composable lambda in AnimatedContentScope that
        // takes a NavBackStackEntry.
        CloudWatchRoute(
            scaffoldState = scaffoldState,
            onNavigateUp = onNavigateUp,
            navigateToCloudWatchAlarm = navigateToCloudWatchAlarm,
            addGraph = addGraph
        )
    }
}
