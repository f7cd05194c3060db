/*
 * Adds the mobile entity detail destination to a navigation graph, then hands the same builder to
 * the caller's content lambda so it can add more destinations. The destination can be reached by
 * its route or by the DeepLink pattern, and its screen gets the scaffold state and callbacks
 * passed in here.
 */
package com.newrelic.feature.mobile.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.routes.EntityDetailRoute
import app.routes.PillRoute

object MobileNavGraphs {

    @Suppress("kotlin:S107")
    @JvmStatic
    fun mobileEntityDetailGraph(
        navGraphBuilder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onDetailChartEntityAlert: (String) -> Unit,
        onStartAddAlertWorkflow: (String, String, String) -> Unit,
        onEntityAction: (String, String, String) -> Unit,
        onAddWidgetClick: (List<String>, String) -> Unit,
        content: (NavGraphBuilder) -> Unit
    ) {
        // With a base route of "home" the pattern becomes
        // "home/mobile_entity_detail_route/{guid_arg}?time={time_arg}", where guid_arg is a path
        // segment and time_arg an optional query value, both read as strings.
        navGraphBuilder.composable(
            route = "$navigationBaseRoute/mobile_entity_detail_route/{guid_arg}?time={time_arg}",
            arguments = listOf(
                navArgument("guid_arg") { type = NavType.StringType },
                navArgument("time_arg") { type = NavType.StringType }
            ),
            deepLinks = listOf(navDeepLink(DeepLink)),
            content = { entry ->
                MobileEntityDetailContent(
                    scaffoldState,
                    onBackClick,
                    onDetailChartEntityAlert,
                    onStartAddAlertWorkflow,
                    onEntityAction,
                    onAddWidgetClick
                )(this, entry)
            }
        )

        content(navGraphBuilder)
    }
}
