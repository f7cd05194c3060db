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

public fun explorerGraph(builder: NavGraphBuilder, scaffoldState: ScaffoldState, windowSizeClass: WindowSizeClass, mainBottomBar: @Composable ColumnScope.() -> Unit, nestedGraphs: NavGraphBuilder.() -> Unit) {
    // The start destination must equal the composable route below, or the "explorer_route" graph
    // has no start screen.
    builder.destination(NavGraphBuilder(builder.provider, "explorer_index_destination", "explorer_route").apply {
        composable(
            route = "explorer_index_destination",
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.explorerTab
                }
            )
        ) {
            ExplorerEntityTypeListRoute(scaffoldState, windowSizeClass, null, mainBottomBar, null)
        }
        // Extra destinations added here join this graph after the index screen and can be reached
        // under "explorer_route".
        nestedGraphs()
    })
}
