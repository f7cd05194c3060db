/*
 * Registers the APM entity language destination on a navigation graph, reachable by route or by
 * deep link, and then lets the caller add more destinations. The guid and time path arguments are
 * declared as strings but are not passed to the route call itself.
 */
package com.newrelic.feature.apm.entitylanguage.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.feature.apm.entitylanguage.ui.ApmEntityLanguageRoute

fun NavGraphBuilder.apmEntityLanguageGraph(
    routePrefix: String,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    content: @Composable () -> Unit,
    screenContent: @Composable (NavBackStackEntry, @Composable () -> Unit) -> Unit,
    onNavigationGraphBuilt: NavGraphBuilder.() -> Unit,
) {
    // The prefix lets the same destination sit under different parent paths; for example, prefix
    // "apm" gives apm/apm_entity_language_route/{guid_arg}/{time_arg}.
    composable(
        route = "$routePrefix/apm_entity_language_route/{guid_arg}/{time_arg}",
        arguments = listOf(
            navArgument("guid_arg") {
                type = NavType.StringType
            },
            navArgument("time_arg") {
                type = NavType.StringType
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "nr-link://apm_entity_language/{guid_arg}/{time_arg}"
            }
        ),
    ) {
        ApmEntityLanguageRoute(
            onBack = onBack,
            onSelect = onSelect,
            content = content,
            screenContent = screenContent,
        )
    }
    // Runs after this destination is added, so callers can append further destinations to the same
    // builder.
    onNavigationGraphBuilt()
}
