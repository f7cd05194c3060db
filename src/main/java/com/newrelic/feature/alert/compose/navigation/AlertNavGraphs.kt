/*
 * Registers the alerts screens on a Navigation Compose graph builder and connects each screen's
 * callbacks to lambdas supplied by the caller. addAlertsGraph is the entry point. It calls
 * alertsGraph, which builds a nested graph named "alerts_route" that starts at the alerts list,
 * and hands it a block that adds the issue detail and incident detail destinations. The incident
 * detail function then adds the payload destination through its own extraGraphs hook. None of
 * these functions keeps state; each one only declares routes, arguments and deep link patterns and
 * forwards events.
 */
package com.newrelic.feature.alert.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.alert.compose.AlertsRoute
import com.newrelic.feature.alert.compose.incident.detail.IncidentDetailRoute
import com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadRoute
import com.newrelic.feature.alert.compose.issue.detail.IssueDetailRoute

/**
 * The builder is passed as a parameter rather than as a receiver, and extraGraphs runs inside the
 * nested graph, so anything it adds becomes part of "alerts_route".
 */
fun alertsGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onAlertClick: (String) -> Unit,
    onIncidentClick: (String) -> Unit,
    onIssueClick: (String) -> Unit,
    extraGraphs: NavGraphBuilder.() -> Unit
) {
    // startDestination has to name a route that is registered inside this block, which here is the
    // composable below.
    builder.navigation(
        startDestination = "alerts_destination",
        route = "alerts_route"
    ) {
        composable(
            route = "alerts_destination",
            deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.alertTabLink })
        ) {
            AlertsRoute(
                state = scaffoldState,
                onTimePickerClick = onAlertClick,
                onIncidentClick = { onIncidentClick(it.id.orEmpty()) },
                onIssueClick = { onIssueClick(it.id) },
            )
        }
        // This runs after the start destination has been declared, and it adds its destinations as
        // siblings in the same nested graph.
        extraGraphs()
    }
}

fun NavGraphBuilder.incidentDetailGraph(
    onBack: () -> Unit,
    onEntityClick: (String, String) -> Unit,
    extraGraphs: NavGraphBuilder.() -> Unit,
    onNavigate: (String) -> Unit,
    onNrqlClick: (String, String?) -> Unit
) {
    // The placeholder name must be the same in the route, the navArgument and the deep link
    // pattern, so the id reaches the screen as one string argument whichever way it is opened.
    composable(
        route = "alerts/incident_detail_route/{incident_detail_id}",
        arguments = listOf(
            navArgument("incident_detail_id") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.alertIncidentDetailLink("{incident_detail_id}") }
        ),
    ) {
        IncidentDetailRoute(
            onBack = onBack,
            onShare = onNrqlClick,
            onItemClick = onNavigate,
            onCardAction = onEntityClick
        )
    }
    // This adds destinations to the same builder as the detail screen, not beneath it.
    extraGraphs()
}

fun NavGraphBuilder.incidentDetailPayloadGraph(onBack: () -> Unit) {
    composable(
        route = "alerts/incident_detail_payload_route/{incident_payload}",
        arguments = listOf(
            navArgument("incident_payload") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.alertIncidentDetailPayloadLink("{incident_payload}") }
        )
    ) {
        IncidentDetailPayloadRoute(onBack = onBack)
    }
}

/**
 * parentRoute is used as a prefix, so the same screen can be registered under more than one
 * parent. Because notifier is a nullable query argument, "alerts/issue_detail_route/42" matches
 * with notifier null, and "alerts/issue_detail_route/42?notifier=email" gives issue_id "42" and
 * notifier "email".
 */
fun NavGraphBuilder.issueDetailGraph(
    parentRoute: String,
    onBack: () -> Unit,
    deepLink: String?,
    onNavigate: (String, String) -> Unit,
    onAction: (route: String) -> Unit
) {
    composable(
        route = "$parentRoute/issue_detail_route/{issue_id}?notifier={notifier}",
        arguments = listOf(
            navArgument("issue_id") { type = NavType.StringType },
            navArgument("notifier") { type = NavType.StringType; nullable = true }
        ),
        // Falls back to the default issue detail link when no pattern is given
        deepLinks = listOf(navDeepLink { uriPattern = deepLink ?: DeepLinks.alertIssueDetailLink("{issue_id}", "{notifier}") })
    ) {
        IssueDetailRoute(
            onBack = onBack,
            pageContent = onNavigate,
            onPageAction = onAction,
        )
    }
}

/**
 * The alerts section of the app graph: the issue and incident lists under "alerts_route", the issue
 * detail under "alerts", the incident detail and its payload. The time range button opens the time
 * picker through onOpenErrorDetail; entities open the explorer, an incident's NRQL its query results.
 */
fun NavGraphBuilder.addAlertsGraph(
    scaffoldState: ScaffoldState,
    onNavigateBack: () -> Unit,
    onNavigateToEntities: () -> Unit,
    onOpenErrorDetail: (String) -> Unit,
    onOpenIssue: (String?) -> Unit?,
    onOpenIncident: (String?) -> Unit?,
    onOpenIncidentPayload: (String?) -> Unit?,
    onOpenQueryResults: (String, String?) -> Unit,
) {
    // The wrapping lambdas let the (String?) -> Unit? callbacks stand in for the (String) -> Unit
    // parameters by discarding their results.
    alertsGraph(
        builder = this,
        scaffoldState = scaffoldState,
        onAlertClick = onOpenErrorDetail,
        onIncidentClick = { onOpenIncident(it) },
        onIssueClick = { onOpenIssue(it) },
    ) {
        // With deepLink set to null, the default issue detail link pattern is used. The two
        // strings from the screen are ignored, and every such event opens the entities screen.
        issueDetailGraph(
            parentRoute = "alerts",
            onBack = onNavigateBack,
            deepLink = null,
            onNavigate = { _, _ -> onNavigateToEntities() },
            onAction = { onOpenIncident(it) },
        )
        incidentDetailGraph(
            onBack = onNavigateBack,
            onEntityClick = { _, _ -> onNavigateToEntities() },
            extraGraphs = { incidentDetailPayloadGraph(onNavigateBack) },
            onNavigate = { onOpenIncidentPayload(it) },
            // The condition's NRQL opens its query results.
            onNrqlClick = onOpenQueryResults,
        )
    }
}
