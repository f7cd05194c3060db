package com.newrelic.feature.browser.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.browser.ui.BrowserEntityDetailRoute

// Destination content for the browser entity detail graph.
internal fun BrowserEntityDetailContent(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    topContent: @Composable BoxScope.() -> Unit,
    bottomContent: @Composable BoxScope.() -> Unit,
    actions: @Composable () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BrowserEntityDetailRoute(
        scaffoldState,
        null,
        onBack,
        onSelect,
        topContent,
        bottomContent,
        actions,
        null
    )
}
