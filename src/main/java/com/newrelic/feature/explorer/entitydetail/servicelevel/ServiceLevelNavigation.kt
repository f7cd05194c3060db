package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

fun serviceLevelGraph(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    initialRoute: String,
    onBack: () -> Unit,
    onRouteChange: (String) -> Unit,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    onItemClick: (String) -> Unit,
    topBarContent: @Composable (() -> Unit),
    otherGraphs: NavGraphBuilder.() -> Unit,
    bottomBarContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {

    // guid_arg is a path segment and time_arg a query parameter. The deep link reuses the same
    // placeholder names so links fill the same arguments.
    navGraphBuilder.composable(
        route = "$initialRoute/service_level_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.serviceLevelLink("{guid_arg}", "{time_arg}") },
        )
    ) {
        ServiceLevelRoute(
            scaffoldState = scaffoldState,
            null,
            onBack = onBack,
            onRouteChange = onRouteChange,
            content = content,
            onItemClick = onItemClick,
            topBarContent = topBarContent,
            bottomBarContent = bottomBarContent,
            null
        )
    }

    // Runs after this destination is registered, adding the caller's other destinations to the
    // same builder.
    otherGraphs.invoke(navGraphBuilder)
}
