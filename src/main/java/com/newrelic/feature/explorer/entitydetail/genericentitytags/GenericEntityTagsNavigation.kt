/*
 * Adds the generic entity tags destination to a navigation graph and shows GenericEntityTagsRoute
 * there, whether it is reached by its route or by a deep link. The file-level and function JvmName
 * annotations fix the class and method names that Java callers see.
 */
@file:JvmName("GenericEntityTagsRouteKt")
package com.newrelic.feature.explorer.entitydetail.genericentitytags

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.compose.material.ScaffoldState
import com.newrelic.core.link.DeepLinks

// The shell (NrNavHostKt, Java) registers the route as GenericEntityTagsRouteKt.addGenericEntityTagsRoute.
@JvmName("addGenericEntityTagsRoute")
fun NavGraphBuilder.genericEntityTagsGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit
) {
    // The route and the deep link share the {guid_arg} and {time_arg} placeholders, so either way
    // in yields the same two string arguments.
    composable(
        route = "generic_entity_tags_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.genericEntityTagsLink("{guid_arg}", "{time_arg}") }
        )
    ) {
        GenericEntityTagsRoute(
            scaffoldState = scaffoldState,
            onBack = onBack
        )
    }
}
