/*
 * Registers a nested navigation graph for the errors inbox entity selector. Its parent route takes
 * an optional filter_to_workloads query argument, and its start destination shows
 * EntitySelectorRoute, which a deep link can also open. The caller's configure block runs inside
 * the same nested graph, so the destinations it adds sit beside the selector.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import androidx.navigation.compose.composable
import com.newrelic.core.link.DeepLinks

internal fun NavGraphBuilder.zennoNoEntitySelectorGraph(
    onBack: () -> Unit,
    configure: NavGraphBuilder.() -> Unit,
) {
    navigation(
        startDestination = "errors_inbox_entity_selector_destination",
        route = "errors_inbox_entity_selector_route?filter_to_workloads={filter_to_workloads}",
    ) {
        composable(
            route = "errors_inbox_entity_selector_destination",
            arguments = listOf(
                navArgument("filter_to_workloads") {
                    type = NavType.StringType
                    // The argument is a string, so the default is the text "false"; a route or
                    // link without the argument gets that value.
                    defaultValue = "false"
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The placeholder is passed through so the link pattern binds that part of the
                    // URI to the filter_to_workloads argument.
                    uriPattern = DeepLinks.zennoNoEntitySelectorLink("{filter_to_workloads}")
                },
            ),
        ) {
            EntitySelectorRoute(onBack)
        }
        configure()
    }
}
