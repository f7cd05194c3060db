/*
 * Bundles the scaffold state, modifier, navigation and click callbacks and view model of the
 * mobile entity detail route. Invoking the object inside a composition renders
 * MobileEntityDetailRoute with exactly those values.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MobileEntityDetailRouteBody(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onShare: (String) -> Unit,
    private val onNavigate: (String, String, String) -> Unit,
    private val onItemClick: (String, String, String) -> Unit,
    private val onTeamsClick: (List<String>, String) -> Unit,
    private val viewModel: MobileEntityDetailViewModel,
) {

    @Composable
    operator fun invoke() {
        // Each argument is forwarded unchanged, by name.
        MobileEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onShare = onShare,
            onNavigate = onNavigate,
            onItemClick = onItemClick,
            onTeamsClick = onTeamsClick,
            viewModel = viewModel,
        )
    }
}
