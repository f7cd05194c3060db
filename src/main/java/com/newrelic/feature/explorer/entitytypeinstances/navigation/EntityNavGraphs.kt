/*
 * Registers two Compose navigation destinations on a caller-supplied NavGraphBuilder: a list of
 * entity type instances and an unsupported-entity screen. Each destination declares string
 * arguments and a deep link built from the same placeholder names, so in-app navigation and an
 * incoming link reach the same screen. Callers supply the callbacks the screens invoke.
 */
@file:JvmName("EntityNavGraphs")
package com.newrelic.feature.explorer.entitytypeinstances.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.explorer.entitytypeinstances.ui.EntityTypeInstanceListRoute
import com.newrelic.feature.explorer.entitytypeinstances.ui.UnsupportedEntityRoute
import androidx.navigation.NavType

/**
 * Must run while the graph is being built; unlike the unsupported-entity route, this route is
 * fixed and takes no parent prefix.
 */
fun addEntityTypeInstanceListGraph(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onBackClick: () -> Unit,
    openEntityListScreen: (String, String) -> Unit,
) {
    navGraphBuilder.composable(
        route = "entity_type_instance_route_nested/{domain_arg}/{type_arg}/{title_arg}",
        arguments = listOf(
            navArgument("domain_arg") { type = NavType.StringType },
            navArgument("type_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                // Literal {name} placeholders make the deep link pattern bind to the same
                // arguments the route declares.
                uriPattern = DeepLinks.entityTypeLink(
                    "{domain_arg}",
                    "{type_arg}",
                    "{title_arg}"
                )
            }
        )
    ) {
        EntityTypeInstanceListRoute(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBackClick,
            onAction = openEntityListScreen,
        )
    }
}

fun addUnsupportedEntityGraph(
    navGraphBuilder: NavGraphBuilder,
    parentRoute: String,
    onBackClick: () -> Unit
) {
    // Prefixed by parentRoute so this screen can sit under different parent graphs; guid_arg is a
    // path segment while time_arg is a query parameter.
    navGraphBuilder.composable(
        route = "$parentRoute/unsupported_entity_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = DeepLinks.unsupportedEntityLink(
                    "{guid_arg}",
                    "{time_arg}"
                )
            }
        )
    ) {
        // Only the back callback is passed here; the route arguments are not forwarded as
        // parameters.
        UnsupportedEntityRoute(onBackClick)
    }
}
