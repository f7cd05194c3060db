package com.newrelic.feature.nrai.chat

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

/**
 * Registers one destination whose route takes two string path arguments. Nested graphs are added
 * afterwards to the same builder.
 */
fun NavGraphBuilder.nraiGraph(
    callbacks: NRAIDestination.NavCallbacks,
    scaffoldState: ScaffoldState,
    nestedGraphs : NavGraphBuilder.() -> Unit
) {
    //Any arguments that the route will have should be specified below
    val arguments = listOf(
        navArgument(NRAIDestination.messageArg) {
            type = NavType.StringType},
        navArgument(NRAIDestination.messageForSideSheetArg) {
            type = NavType.StringType},
    )
    //Pass the args into the route '/' delimited. Should NOT include nested graph yet
    val funcSafeRoute = NRAIDestination.route +
            "/{${NRAIDestination.messageArg}}/{${NRAIDestination.messageForSideSheetArg}}"

    //Last for nav graph defs, go through every composable route that exists using "route" param
    //with composable(). Can use composables.
    composable(route = funcSafeRoute,
        deepLinks = listOf(
            navDeepLink {
                // The deep link placeholders reuse the route's argument names, so a link fills the
                // same two values.
                uriPattern = DeepLinks.nraiLink("{${NRAIDestination.messageArg}}",
                    "{${NRAIDestination.messageForSideSheetArg}}")
            }
        ),
        arguments = arguments
    ) {
        NRAIRoute(
            callbacks = callbacks,
            scaffoldState = scaffoldState
        )
    }
    nestedGraphs()
}
