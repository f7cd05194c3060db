/*
 * Builds the bottom navigation bar as a composable lambda and draws it only when the current route
 * is not an excluded destination and the window is compact in width or height. Menu items come
 * from NavMenuBuilder, built from the current nerdstore documents and display flags. NrBottomBar
 * then renders them, sharing the mutable selected-destination and document states with the caller.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.nav.menu.NavMenuBuilder
import app.nav.menu.TopLevelDestination
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.rpm.compose.navigation.TopLevelNavigation

/**
 * Returns a lambda rather than drawing directly, so the route check and the read of
 * documentState.value happen each time the lambda is composed. The other arguments are fixed when
 * bottomBar is called.
 */
internal fun bottomBar(
    currentDestination: NavDestination?,
    windowSizeClass: WindowSizeClass,
    onNavigateTo: TopLevelNavigation,
    backStackEntry: NavBackStackEntry?,
    documentState: MutableState<List<LeftNavNerdstoreDocument>?>,
    showLabels: Boolean = false,
    showUnSeenBadge: Boolean = false,
    landscapeView: Boolean = false,
    showSettingsScreen: Boolean = false,
    selectedDestination: MutableState<TopLevelDestination?>,
): @Composable () -> Unit = {
    val route = currentDestination?.route
    // Routes on which the bottom bar is not shown.
    val ignoredRoutes = listOf(
        "user_and_accounts_destination",
        "other_users_destination",
        "sizzle_destination",
        "settings_destination",
        "feedback_destination",
        "devices_destination",
        "time_picker_destination/{config_arg}",
        "custom_time_picker_destination/{time_arg}",
        "apm_filter_destination/{guid_arg}/{time_arg}",
        NRAIDestination.destination
    )
    if (route !in ignoredRoutes) {
        // Either dimension being compact is enough. Compact width with medium height gives true,
        // and so does medium width with compact height. Medium or expanded in both gives false, so
        // nothing is drawn.
        val showBottomBar =
            windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact ||
                    windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact

        if (showBottomBar) {
            // A bound reference to this TopLevelNavigation's navigateTo.
            val onNavigate = onNavigateTo::navigateTo

            // A null document list is wrapped as-is. Five is passed as openMenuItemsDefaultSize.
            val menuItemsContainer = NavMenuBuilder.buildMenuItems(
                LeftNavNerdstoreDocument(
                    documents = documentState.value,
                ),
                showLabels = showLabels,
                showUnSeenBadge = showUnSeenBadge,
                openMenuItemsDefaultSize = 5,
                landscapeView = landscapeView,
                showSettingsScreen = showSettingsScreen,
            )

            // The back-stack entry goes in as currentDestination, while the NavDestination goes in
            // as currentDestinationRoute.
            NrBottomBar(
                onNavigate = onNavigate,
                currentDestination = backStackEntry,
                currentDestinationRoute = currentDestination,
                menuItems = menuItemsContainer,
                addMenuItem = ::updateBottomBarFunction,
                selectedDestination = selectedDestination,
                documentState = documentState,
                showLabels = showLabels,
                landscapeView = landscapeView,
            )
        }
    }
}
