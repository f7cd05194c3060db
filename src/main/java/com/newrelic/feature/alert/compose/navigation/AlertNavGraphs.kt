package com.newrelic.feature.alert.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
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
import com.newrelic.feature.alert.compose.issue.detail.issueDetailRoute

fun alertsGraph(
    builder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onAlertClick: (String) -> Unit,
    onIncidentClick: (String) -> Unit,
    onIssueClick: (String) -> Unit,
    extraGraphs: NavGraphBuilder.() -> Unit
) {
    // startDestination must equal the route of a destination declared inside this block.
    builder.navigation(
        startDestination = "alerts_destination",
        route = "alerts_route"
    ) {
        composable(
            route = "alerts_destination",
            deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.alertTabLink })
        ) {
            AlertsRoute(
                scaffoldState = scaffoldState,
                onAlertClick = onAlertClick,
                onIncidentClick = onIncidentClick,
                onIssueClick = onIssueClick,
            )
        }
        // Destinations added here join the nested "alerts_route" graph rather than the outer
        // builder.
        extraGraphs()
    }
}

fun NavGraphBuilder.incidentDetailGraph(
    onBack: () -> Unit,
    detailContent: @Composable () -> Unit,
    extraGraphs: NavGraphBuilder.() -> Unit,
    onNavigate: (String) -> Unit,
    payloadContent: @Composable () -> Unit
) {
    // The deep link placeholder must match the argument name so a link fills incident_detail_id.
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
            detailContent = detailContent,
            onNavigate = onNavigate,
            payloadContent = payloadContent
        )
    }
    // Runs after the incident destination, at the level of this builder, not nested under it.
    extraGraphs()
}

fun NavGraphBuilder.incidentDetailPayloadGraph(onBack: () -> Unit) {
    // The payload travels as a single path segment, so it must be encoded to contain no slashes.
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

fun NavGraphBuilder.issueDetailGraph(
    parentRoute: String,
    onBack: () -> Unit,
    deepLink: String?,
    onNavigate: (String, String) -> Unit,
    onAction: (route: String) -> Unit
) {
    // The notifier query argument is nullable, so a route or deep link without it still matches.
    // Prefixing with parentRoute allows registering this screen under several parents, but each
    // parentRoute must differ or the routes collide.
    composable(
        route = "$parentRoute/issue_detail_route/{issue_id}?notifier={notifier}",
        arguments = listOf(
            navArgument("issue_id") { type = NavType.StringType },
            navArgument("notifier") { type = NavType.StringType; nullable = true }
        ),
        // Falls back to the default issue detail link when no pattern is given
        deepLinks = listOf(navDeepLink { uriPattern = deepLink ?: DeepLinks.alertIssueDetailLink("{issue_id}", "{notifier}") })
    ) {
        issueDetailRoute(
            onBack = onBack,
            onNavigate = onNavigate,
            onAction = onAction,
        )
    }
}
