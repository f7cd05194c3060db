/*
 * Registers a nested navigation graph with one feedback screen. The screen takes a string type
 * argument, from either the route path or a matching deep link, and shows NRAIFeedbackRoute with
 * the given navigation callback.
 */
package com.newrelic.feature.nrai.feedback

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.core.link.DeepLinks

fun NavGraphBuilder.nraiFeedbackGraph(
    onNavigationClick: () -> Unit = {},
) {

    // The start destination pattern must match the composable route below exactly, or the nested
    // graph has no screen to start on.
    navigation(
        startDestination = "${NRAIFeedbackDestination.destination}/{${NRAIFeedbackDestination.typeArg}}",
        route = "${NRAIFeedbackDestination.route}/{${NRAIFeedbackDestination.typeArg}}"
    ) {
        composable(
            route = "${NRAIFeedbackDestination.destination}/{${NRAIFeedbackDestination.typeArg}}",
            arguments = listOf(
                navArgument(NRAIFeedbackDestination.typeArg) { type = NavType.StringType },
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = DeepLinks.nraiFeedbackLink("{${NRAIFeedbackDestination.typeArg}}") },
            )
        ) {
            // The type argument is not passed on here; the view model reads the same key from its
            // SavedStateHandle.
            NRAIFeedbackRoute(
                onNavigationClick = onNavigationClick,
            )
        }
    }
}
