/*
 * Adds a nested navigation graph holding an entity list filter screen, whose destination reads
 * five string query arguments and renders nrpEntityListFilterRoute with the caller's controller,
 * scaffold state and window size class; the caller's extraGraph then adds more destinations to the
 * same nested graph.
 */
package com.pribeto.feature.entityfilter.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.pribeto.feature.entityfilter.ui.nrpEntityListFilterRoute

fun NavGraphBuilder.addEntityListFilterGraph(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    extraGraph: NavGraphBuilder.() -> Unit
) {
    navigation(
        startDestination = "entity_list_filter_destination",
        route = "entity_list_filter_route") {
        // Each brace placeholder in this route pattern is bound by name to one navArgument below.
        composable(
            "entity_list_filter_route?domain={domain}&type={type}&querySourceHeader={querySourceHeader}&querySourceHeaderFeature={querySourceHeaderFeature}&appliedFilters={appliedFilters}",
            arguments = listOf(
                navArgument("domain") {
                    // All five arguments are declared non-nullable strings, so null is not
                    // accepted for any of them.
                    nullable = false
                    type = NavType.StringType
                },
                navArgument("type") {
                    nullable = false
                    type = NavType.StringType
                },
                navArgument("querySourceHeader") {
                    nullable = false
                    type = NavType.StringType
                },
                navArgument("querySourceHeaderFeature") {
                    nullable = false
                    type = NavType.StringType
                },
                navArgument("appliedFilters") {
                    nullable = false
                    type = NavType.StringType
                }
            ),
        ) {
            // Receives the same controller, scaffold state and window size class objects given to
            // addEntityListFilterGraph.
            nrpEntityListFilterRoute(
                navController = navController,
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass
            )
        }
        // Runs with this nested graph's builder as receiver, so any destinations it adds belong to
        // this graph.
        extraGraph()
    }
}
