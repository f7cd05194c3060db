/*
 * Adds one key transaction tab destination to a navigation graph, building its route template, its
 * argument list and its deep link from a single DeepLinkSpec. Because the spec supplies every
 * argument name, the route, the arguments and the deep link stay in step. The base guid prefix
 * lets the same spec be registered under different entities without the routes clashing.
 */
package com.quararo.keytransaction.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import destinations.DeepLinkSpec

/**
 * Registers one key transaction tab screen under entityGuid (the base route):
 * <entityGuid>/<path>/{segment}/{guidArg}?time={timeArg}, its content chosen by the spec.
 */
fun addDetailScreenRoute(
    builder: NavGraphBuilder,
    deepLinkSpec: DeepLinkSpec,
    scaffoldState: ScaffoldState,
    entityGuid: String,
    onBack: () -> Unit,
    navController: NavController,
    upNavigation: (String) -> Unit,
    isLoading: Boolean
) {
    // The names in braces must equal the navArgument names, or the values are not bound. With base
    // "G" and the errors spec, the route reads
    // "G/key_transaction_errors_route/{segment}/{guidArg}?time={time_arg}". The time query
    // argument is nullable, so the route also matches when time is left out.
    builder.composable(
        route = "$entityGuid/${deepLinkSpec.path}/{${deepLinkSpec.segment}}/{${deepLinkSpec.guidArg}}?time={${deepLinkSpec.timeArg}}",
        arguments = listOf(
            navArgument(deepLinkSpec.segment, StringArgumentType),
            navArgument(deepLinkSpec.guidArg, StringArgumentType),
            navArgument(deepLinkSpec.timeArg, NullableStringArgument)
        ),
        deepLinks = listOf(navDeepLink(DeepLinkPattern(deepLinkSpec))),
        content = detailScreenContent(deepLinkSpec, scaffoldState, onBack, upNavigation, navController, entityGuid, isLoading)
    )
}
