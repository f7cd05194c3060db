/*
 * Registers the key transaction detail destination in a Compose navigation graph in two ways.
 * keyTransactionDetailGraph uses a fixed route and deep link and forwards every caller callback to
 * KeyTransactionDetailRoute. keyTransactionDetailScreenGraph builds its route and deep link from a
 * DeepLinkSpec. In that second form, retry navigates through the given NavController under the
 * same parent route, and the action and teams handlers do nothing. Both pass a null view model to
 * the route.
 */
@file:JvmName("KeyTransactionDetailGraph")

package com.quararo.keytransaction.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.quararo.keytransaction.ui.KeyTransactionDetailRoute
import destinations.DeepLinkSpec

/**
 * JVM callers see this extension as addDetailRoute, not under its Kotlin name.
 */
@JvmName("addDetailRoute")
fun NavGraphBuilder.keyTransactionDetailGraph(
    scaffoldState: ScaffoldState,
    parentRoute: String,
    onBack: () -> Unit,
    onNavigate: (destination: Any?) -> Unit,
    onRetry: (
        screenTitle: String,
        applicationGuid: String?,
        keyTransactionGuid: String,
        timeRange: String
    ) -> Unit,
    onAction: (actionName: String, alertSeverity: String, entityGuid: String) -> Unit,
    onTeamsClicked: (pendingItems: List<String>, baseRoute: String) -> Unit,
    builder: NavGraphBuilder.() -> Unit
) {
    // With parentRoute "home" the route is
    // "home/key_transaction_detail_route/{guid_arg}?time={time_arg}", and both placeholders are
    // read as strings.
    composable(
        route = "$parentRoute/key_transaction_detail_route/{guid_arg}?time={time_arg}",
        arguments = arrayOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ).toList(),
        deepLinks = listOf(navDeepLink { uriPattern = "nr-link://key_transaction_detail/{guid_arg}?time={time_arg}" })
    ) {
        KeyTransactionDetailRoute(
            scaffoldState = scaffoldState,
            onBack = onBack,
            onNavigate = onNavigate,
            onRetry = onRetry,
            onAction = onAction,
            onTeamsClicked = onTeamsClicked,
            viewModel = null
        )
    }
    // The caller's builder runs after the detail destination is registered, so any destinations it
    // adds go into the same graph.
    builder(this)
}

fun NavGraphBuilder.keyTransactionDetailScreenGraph(
    spec: DeepLinkSpec,
    scaffoldState: ScaffoldState,
    parentRoute: String,
    onBack: () -> Unit,
    navController: NavController,
    onNavigate: (destination: Any?) -> Unit,
    isEnabled: Boolean
) {
    // Example: parentRoute "home", path "kt", segment "s", guidArg "g" and timeArg "t" give
    // "home/kt/{s}/{g}?time={t}".
    val route = buildString {
        append(parentRoute)
        append("/")
        append(spec.path)
        append("/{${spec.segment}}/")
        append("{${spec.guidArg}}?time={${spec.timeArg}}")
    }
    composable(
        route = route,
        arguments = arrayOf(
            navArgument(spec.guidArg) {
                type = NavType.StringType
            },
            navArgument(spec.timeArg) {
                type = NavType.StringType
            }
        ).toList(),
        deepLinks = listOf(navDeepLink {
            // The deep link uses the same placeholders as the route but leaves out parentRoute.
            uriPattern = "nr-link://${spec.path}/{${spec.segment}}/{${spec.guidArg}}?time={${spec.timeArg}}"
        })
    ) {
        // Retry builds a sibling route under parentRoute, so dependentPath "Errors",
        // applicationGuid "A", keyTransactionGuid "K" and timeRange "1h" navigate to
        // "home/Errors/A/K?time=1h".
        KeyTransactionDetailRoute(
            scaffoldState = scaffoldState,
            onBack = onBack,
            onNavigate = onNavigate,
            onRetry = { dependentPath, applicationGuid, keyTransactionGuid, timeRange ->
                navController.navigate("$parentRoute/$dependentPath/$applicationGuid/$keyTransactionGuid?time=$timeRange")
            },
            onAction = { _, _, _ -> },
            onTeamsClicked = { _, _ -> },
            viewModel = null
        )
    }
}
