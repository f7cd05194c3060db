package com.newrelic.feature.home.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.home.ui.HomeRoute

/**
 * Builds the nested home graph; navigating to "home_route" opens "home_index_destination", which
 * can also be reached through the home tab deep link. A tapped entity is handed to onNavigate as
 * (entity guid, time), and the search bar's mic to micOnClick.
 */
fun NavGraphBuilder.homeGraph(
    scaffoldState: ScaffoldState,
    adaptiveLayoutMode: WindowSizeClass,
    onNavigate: (String, String) -> Unit,
    modifier: (NavGraphBuilder) -> Unit,
    micOnClick: (String) -> Unit,
) {
    navigation(
        startDestination = "home_index_destination",
        route = "home_route",
    ) {
        composable(route = "home_index_destination",
            deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.homeTabLink })
        ) {
            HomeRoute(
                scaffoldState,
                adaptiveLayoutMode,
                onNavigate,
                micOnClick,
            )
        }
        // Runs inside the nested graph after the index destination, so destinations the caller
        // adds belong to "home_route".
        modifier(this)
    }
}
