/*
 * Forwards every argument of this entry point unchanged to InvocationsRoute, so how the route
 * behaves, including when its back, item-click and row-action callbacks fire, is decided there.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun InvocationsRouteRestart(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onItemClick: (ExplorerEntityDetailTransition) -> Unit,
    content: (InnerPadding, InvocationJoin, InvocationLabelsGroup, NrListItemWithImageNoKey<InvocationJoin>) -> Unit,
    rowActions: (NrSwipeActionsScope, InvocationJoin, NrSwipeAction) -> Unit,
    viewModel: InvocationsViewModel,
) {
    // Arguments are passed by name, so the parameter order here need not match InvocationsRoute's.
    InvocationsRoute(
        scaffoldState = scaffoldState,
        modifier = modifier,
        onBack = onBack,
        onItemClick = onItemClick,
        content = content,
        rowActions = rowActions,
        viewModel = viewModel,
    )
}
