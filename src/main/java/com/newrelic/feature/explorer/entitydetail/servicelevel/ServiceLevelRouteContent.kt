/*
 * Composable pass-through that hands the scaffold state, modifier, navigation and action
 * callbacks, and the view model to ServiceLevelRoute, adding no state or logic of its own.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ServiceLevelRouteContent(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onLink: (String, List<String>, String, String) -> Unit,
    onAdd: (String) -> Unit,
    onShowDetail: (String, String) -> Unit,
    onTimeSelected: (String, String, String, String) -> Unit,
    viewModel: ServiceLevelViewModel
) {
    // Arguments are passed by position, so their order must match ServiceLevelRoute's parameter
    // list.
    ServiceLevelRoute(
        scaffoldState,
        modifier,
        onBack,
        onShare,
        onLink,
        onAdd,
        onShowDetail,
        onTimeSelected,
        viewModel,
    )
}
