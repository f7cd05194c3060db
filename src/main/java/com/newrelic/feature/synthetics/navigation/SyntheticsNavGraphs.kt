/*
 * Registers Compose navigation destinations for monitor entity detail screens on a
 * NavGraphBuilder. Each function adds a composable destination whose route begins with
 * navigationPrefix and declares string arguments and a deep link pattern, then passes the caller's
 * callbacks on to a screen composable. monitorEntityDetailGraph calls scopeAdditionGraphs after
 * its own destination, so callers can add more destinations to the same builder.
 * monitorEntityDetailScreenGraph registers one destination for the Route it is given and picks
 * results, failures or tags content from that route's type.
 */
package com.newrelic.feature.synthetics.navigation

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import com.newrelic.core.link.DeepLinks
import androidx.compose.ui.Modifier
import com.newrelic.feature.synthetics.ui.MonitorDetailResultsRoute
import com.newrelic.feature.synthetics.ui.MonitorEntityDetailRoute
import com.newrelic.feature.synthetics.ui.MonitorEntityTagsRouteContent
import com.newrelic.feature.synthetics.ui.MonitorDetailFailuresRoute
import com.newrelic.feature.synthetics.ui.MonitorDetailResultDetailRoute
import androidx.hilt.navigation.compose.hiltViewModel
import monitor.entity.detail.FailuresRoute
import monitor.entity.detail.ResultsNestedRoute
import monitor.entity.detail.ResultsRoute
import monitor.entity.detail.Route
import monitor.entity.detail.TagsRoute

fun NavGraphBuilder.monitorEntityDetailGraph(
    scaffoldState: ScaffoldState,
    navigationPrefix: String,
    onBackClick: () -> Unit,
    onAlertsIncidentClick: (alertId: String) -> Unit,
    onTabSelected: (tabName: String, guid: String, time: String) -> Unit,
    onWidgetClick: (entityGuid: String, widgetId: String, time: String) -> Unit,
    onTeamsClick: (teams: List<String>, time: String) -> Unit,
    scopeAdditionGraphs: NavGraphBuilder.() -> Unit
) {
    // With prefix "home", guid "abc" and time "1h", the navigated route is
    // "home/monitor_entity_detail_route/abc?time=1h". The deep link placeholders use the same
    // argument names, so both paths fill guid_arg and time_arg.
    composable(
        "$navigationPrefix/monitor_entity_detail_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern = DeepLinks.monitorDetailLink(
                "{guid_arg}",
                "{time_arg}"
            )
        })
    ) {
        // onEvent converts each team to a string with toString before it calls onTeamsClick. The
        // other callbacks are passed through unchanged.
        MonitorEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = Modifier,
            onBack = onBackClick,
            onAction = onAlertsIncidentClick,
            topBar = onTabSelected,
            bottomBar = onWidgetClick,
            onEvent = { teams, time -> onTeamsClick(teams.map { it.toString() }, time) },
        )
    }

    // This runs after the detail destination is added, so the caller's destinations are registered
    // in the same graph.
    scopeAdditionGraphs()
}

fun NavGraphBuilder.monitorEntityDetailResultGraph(
    navigationPrefix: String,
    finishActivity: () -> Unit,
) {
    // Declares four string arguments. The deep link pattern comes from ResultsNestedRoute.ROUTE
    // and not from navigationPrefix.
    composable(
        "$navigationPrefix/monitor_entity_detail_results_detail_route/{guid_arg}?id={id_arg}?type={type_arg}?name={name_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("id_arg") { type = NavType.StringType },
            navArgument("type_arg") { type = NavType.StringType },
            navArgument("name_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern = ResultsNestedRoute.ROUTE
        })
    ) {
        // Only finishActivity is passed here; this block reads none of the declared arguments.
        MonitorDetailResultDetailRoute(
            finishActivity
        )
    }
}

internal fun NavGraphBuilder.monitorEntityDetailScreenGraph(
    scaffoldState: ScaffoldState,
    route: Route,
    navigationPrefix: String,
    onBackClick: () -> Unit,
    onAlertsIncidentClick: (alertId: String) -> Unit,
    onResultClickFailureAction: (guid: String, id: String, type: String, name: String) -> Unit,
    onResultClickAction: (guid: String, id: String, type: String, name: String) -> Unit
) {
    // With prefix "home", a route value of "results" and arg names "guid_arg" and "time_arg", the
    // pattern is "home/results/{guid_arg}?time={time_arg}".
    composable(
        "$navigationPrefix/${route.route}/{${route.guidArg}}?time={${route.timeArg}}",
        arguments = listOf(
            navArgument(route.guidArg) { type = NavType.StringType },
            navArgument(route.timeArg) {
                type = NavType.StringType
                // A nullable time argument lets the destination open when no time is given.
                nullable = true
            }
        ),
        deepLinks = listOf(navDeepLink {
            // The placeholders are the literal names guid_arg and time_arg, and the path is the
            // prefix followed by the route value.
            uriPattern = DeepLinks.monitorDetailNestedLink(
                "$navigationPrefix/${route.route}/",
                "{guid_arg}",
                "{time_arg}"
            )
        })
    ) {
        // The screen is chosen from the type of the route given when the graph is built. Results
        // and failures read the monitor guid from the navigation arguments.
        when (route) {
            is ResultsRoute -> {
                // A chart opens the chart detail with this entry's monitor guid and time.
                val args = it.savedStateHandle
                // A result click passes the result's own entity guid, id, type and name to the
                // failure action. If the guid or time argument is missing, the widget click sends
                // empty strings, and it always sends an empty name.
                MonitorDetailResultsRoute(
                    title = route.title,
                    onBack = onBackClick,
                    onResultClick = { result -> onResultClickFailureAction(result.entityGuid, result.id, result.type, result.name) },
                    onWidgetClick = { widget ->
                        onResultClickAction(args.get<String>(route.guidArg) ?: "", widget.widgetId, args.get<String>(route.timeArg) ?: "", "")
                    },
                )
            }
            is FailuresRoute -> {
                // hiltViewModel() gets the view model for this destination's back stack entry.
                MonitorDetailFailuresRoute(
                    title = route.title,
                    onBack = onBackClick,
                    onTimePickerClick = onAlertsIncidentClick,
                    onAction = onResultClickFailureAction,
                    viewModel = hiltViewModel(),
                )
            }
            is TagsRoute -> {
                // The tags screen receives onBackClick as its onAction.
                MonitorEntityTagsRouteContent(
                    scaffoldState = scaffoldState,
                    onAction = onBackClick,
                    model = hiltViewModel(),
                )
            }
        }
    }
}
