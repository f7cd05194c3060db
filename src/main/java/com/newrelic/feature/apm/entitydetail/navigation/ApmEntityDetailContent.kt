package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailRoute

/** Destination content that renders the APM entity detail screen with the captured callbacks. */
class ApmEntityDetailContent(
    private val scaffoldState: ScaffoldState,
    private val onNavigateBack: () -> Unit,
    private val onTimeSelected: (String) -> Unit,
    private val navigate: (String, String, String, String) -> Unit,
    private val onItemClick: (String, String) -> Unit,
    private val onStaticClick: (String, String) -> Unit,
    private val onTabClick: (String, String, String) -> Unit,
    private val navigateTeams: (String, Any, String, String) -> Unit,
) {

    /**
     * Callbacks are fixed at construction; every composition of this destination reuses the same
     * ones.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The chosen time range goes on as its time string, as the other entity detail graphs pass
        // it; the view model comes from the object graph.
        ApmEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = Modifier,
            onBack = onNavigateBack,
            onTimeRangeSelected = { onTimeSelected(it.first.toString()) },
            navigate = navigate,
            onItemClick = onItemClick,
            onStaticClick = onStaticClick,
            onTabClick = onTabClick,
            navigateTeams = navigateTeams,
        )
    }
}
