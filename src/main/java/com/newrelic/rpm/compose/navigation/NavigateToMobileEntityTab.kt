/*
 * Maps a mobile entity tab's display name to that tab's route object and opens the route through
 * safeNavigate. Every branch builds the same route: the entity guid fixed at construction, the
 * route object's route, the selectedNavigateFromScreen segment, then the time range as the time
 * query parameter. Only the route object differs between branches.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.routes.CrashesRoute
import app.routes.HandledExceptionsRoute
import app.routes.HttpErrorsRoute
import app.routes.HttpRequestsRoute
import app.routes.IssuesRoute
import app.routes.MetricsExplorerRoute
import app.routes.TagsRoute
import app.routes.TeamsRoute
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function3

internal class NavigateToMobileEntityTab(
    private val navController: NavHostController,
    private val entityGuid: String,
) : Function3<String, String, String, Unit> {

    /**
     * Parameters: 0 = selected tab name
     *             1 = route segment appended to the tab route
     *             2 = timeRange
     */

    override fun invoke(
        tabName: String,
        selectedNavigateFromScreen: String,
        timeRange: String
    ) {
        // Names must match exactly, case and spaces included. Any other name, such as "Http
        // Errors", matches no branch, and nothing is opened.
        when (tabName) {
            "Http errors" -> {
                // With entityGuid "abc", segment "list" and timeRange "30m", this builds
                // "abc/<HttpErrorsRoute route>/list?time=30m".
                navController.safeNavigate("$entityGuid/${HttpErrorsRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Issues" -> {
                navController.safeNavigate("$entityGuid/${IssuesRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Handled exceptions" -> {
                navController.safeNavigate("$entityGuid/${HandledExceptionsRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Crashes" -> {
                navController.safeNavigate("$entityGuid/${CrashesRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Tags" -> {
                navController.safeNavigate("$entityGuid/${TagsRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Teams" -> {
                navController.safeNavigate("$entityGuid/${TeamsRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Http requests" -> {
                navController.safeNavigate("$entityGuid/${HttpRequestsRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }

            "Metrics explorer" -> {
                // A new tab needs its own branch here, keyed by its exact display name.
                navController.safeNavigate("$entityGuid/${MetricsExplorerRoute.INSTANCE.route}/$selectedNavigateFromScreen?time=$timeRange")
            }
        }
    }
}
