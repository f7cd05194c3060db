/*
 * Holds every argument of ApmEntityDetailRoute as a field and composes that route with them
 * whenever invoke runs, so callers can compose the route again with the same inputs. onSelect is
 * passed on as onTimeRangeSelected, and every other value keeps its name. The class keeps no state
 * of its own and adds no logic beyond the call.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ApmEntityDetailRouteRestart(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onSelect: (TimeRangeItem) -> Unit,
    private val navigate: (String, String, String, String) -> Unit,
    private val onItemClick: (String, String) -> Unit,
    private val onStaticClick: (String, String) -> Unit,
    private val onTabClick: (String, String, String) -> Unit,
    private val navigateTeams: (String, Any, String, String) -> Unit,
    private val model: ApmEntityDetailViewModel
) {
    @Composable
    operator fun invoke() {
        ApmEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onTimeRangeSelected = onSelect,
            navigate = navigate,
            onItemClick = onItemClick,
            onStaticClick = onStaticClick,
            onTabClick = onTabClick,
            navigateTeams = navigateTeams,
            viewModel = model
        )
    }
}
