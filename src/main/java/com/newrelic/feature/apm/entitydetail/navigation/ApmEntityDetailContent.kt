package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailRoute

/** Destination content that renders the APM entity detail screen with the captured callbacks. */
class ApmEntityDetailContent(
    private val scaffoldState: ScaffoldState,
    private val onNavigateBack: () -> Unit,
    private val onItemSelected: (String) -> Unit,
    private val topBarContent: @Composable (NavBackStackEntry, String?) -> Unit,
    private val bottomBarContent: @Composable () -> Unit,
    private val floatingActionContent: @Composable () -> Unit,
    private val overlayContent: @Composable AnimatedContentScope.() -> Unit,
    private val bodyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    /**
     * Callbacks are fixed at construction; every composition of this destination reuses the same
     * ones.
     */
    @Composable
    override fun invoke(
        it: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Arguments are positional: the two nulls fill the second and last parameters, so any
        // change to ApmEntityDetailRoute's parameter order must be mirrored here.
        ApmEntityDetailRoute(
            scaffoldState,
            null,
            onNavigateBack,
            onItemSelected,
            topBarContent,
            bottomBarContent,
            floatingActionContent,
            overlayContent,
            bodyContent,
            null
        )
    }
}
