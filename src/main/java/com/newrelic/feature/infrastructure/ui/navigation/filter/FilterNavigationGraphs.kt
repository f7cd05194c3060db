/*
 * Registers the infrastructure filter and saved-view screens as Compose navigation destinations,
 * each keyed by one string path argument. Every extension adds its destination, hands the screen
 * the back stack entry and the caller's onBack, then runs the caller's route lambda on the same
 * builder so more destinations can follow.
 */
package com.newrelic.feature.infrastructure.ui.navigation.filter

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.infrastructure.ui.events.InfraEventsSavedViewsRoute
import com.newrelic.feature.infrastructure.ui.filter.InfraFilterRoute
import com.newrelic.feature.infrastructure.ui.filter.InfraSavedViewsRoute

fun NavGraphBuilder.addFilterRoute(onBack: () -> Unit, route: NavGraphBuilder.() -> Unit) {
    composable(
        route = "infra_filter_route/{infra_key_arg}",
        arguments = listOf(navArgument("infra_key_arg") { type = NavType.StringType }),
        deepLinks = listOf(
            navDeepLink {
                // Passing the placeholder lets the deep link URI fill the same infra_key_arg as
                // the route path.
                uriPattern = DeepLinks.infraFiltersLink("{infra_key_arg}")
            }
        )
    ) {
        InfraFilterRoute(backStackEntry = it, onBack = onBack)
    }

    // Runs after composable, so the caller's destinations are added after this one.
    route()
}

fun NavGraphBuilder.addEventsSavedViewsRoute(onBack: () -> Unit, route: NavGraphBuilder.() -> Unit) {
    // Has no deep link, so only in-app navigation reaches this screen; its argument is named
    // infra_events_key_arg, not infra_key_arg.
    composable(
        route = "infra_events_saved_view_route/{infra_events_key_arg}",
        arguments = listOf(navArgument("infra_events_key_arg") { type = NavType.StringType })
    ) {
        InfraEventsSavedViewsRoute(entry = it, onBack = onBack)
    }

    route()
}

fun NavGraphBuilder.addSavedViewsRoute(onBack: () -> Unit, route: NavGraphBuilder.() -> Unit) {
    composable(
        route = "infra_saved_view_route/{infra_key_arg}",
        arguments = listOf(navArgument("infra_key_arg") { type = NavType.StringType })
    ) {
        InfraSavedViewsRoute(navBackStackEntry = it, onBack = onBack)
    }

    route()
}
