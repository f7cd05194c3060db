package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.sort.NamedItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.NrBackground

/**
 * Reading .value on both states here makes this body recompose whenever the filter or the time
 * range changes. The view model handlers are passed as function references, so the screen never
 * holds the view model itself.
 */
@Composable
internal fun InvocationsRouteBody(
    viewModel: InvocationsViewModel,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onItemClick: (ExplorerEntityDetailTransition) -> Unit,
    content: (InnerPadding, InvocationJoin, InvocationLabelsGroup, NrListItemWithImageNoKey<InvocationJoin>) -> Unit,
    rowActions: (NrSwipeActionsScope, InvocationJoin, NrSwipeAction) -> Unit,
    filterState: MutableState<NamedItem?>,
    timeRangeState: State<NRTime>,
) {
    NrBackground {
        InvocationsScreen(
            scaffoldState = scaffoldState,
            onBack = onBack,
            onItemClick = onItemClick,
            content = content,
            rowActions = rowActions,
            filterState = filterState.value,
            timeRange = timeRangeState.value,
            onDurationChanged = viewModel::onDurationFilterChanged,
            onSortByChanged = viewModel::onSortByChanged,
            onGroupByChanged = viewModel::onGroupByChanged,
            onShareIntent = viewModel::getShareIntent
        )
    }
}
