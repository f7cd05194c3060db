/*
 * Registers the explorer section as a nested graph routed as explorer_route; its start screen is
 * the entity type list, which the explorer tab deep link also opens.
 */
package com.newrelic.feature.explorer.entitytypes.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.explorer.entitytypes.ui.ExplorerEntityTypeListRoute

/**
 * openEntityList gets the tapped type's domain, type and title.
 */
public fun NavGraphBuilder.explorerGraph(scaffoldState: ScaffoldState, windowSizeClass: WindowSizeClass, openEntityList: (String, String, String) -> Unit, mainBottomBar: @Composable ColumnScope.() -> Unit = {}, nestedGraphs: NavGraphBuilder.() -> Unit = {}) {
    val builder = this
    // The start destination must match the composable route below, or the graph has no screen to
    // open.
    builder.destination(NavGraphBuilder(builder.provider, "explorer_index_destination", "explorer_route").apply {
        composable(
            route = "explorer_index_destination",
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.explorerTab
                }
            )
        ) {
            // Item taps are forwarded unchanged to openEntityList.
            ExplorerEntityTypeListRoute(scaffoldState, windowSizeClass, onItemClick = openEntityList)
        }
        // Destinations supplied by the caller join this same nested graph, after the index screen.
        nestedGraphs()
    })
}
