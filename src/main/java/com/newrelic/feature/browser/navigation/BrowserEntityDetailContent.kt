package com.newrelic.feature.browser.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.browser.ui.BrowserEntityDetailRoute

// Destination content for the browser entity detail graph.
internal class BrowserEntityDetailContent(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val onNavItem: (String, String, String) -> Unit,
    private val onTabClick: (String, String, String) -> Unit,
    private val onTeamsClick: (List<String>, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The chosen time range goes on as its time string, as the other entity detail graphs
        // pass it.
        @Suppress("UNCHECKED_CAST")
        BrowserEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = Modifier,
            onBack = onBack,
            onTimeRangeSelected = { onSelect(it.first.toString()) },
            onNavItem = onNavItem,
            onTabClick = onTabClick,
            onTeamsClick = { teams, time -> onTeamsClick(teams as List<String>, time) },
        )
    }
}
