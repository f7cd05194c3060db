package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground

/**
 * Reading the view model's state here makes this body recompose whenever the data or the time
 * range changes. The view model handlers are passed as function references, so the screen never
 * holds the view model itself.
 */
@Composable
internal fun InvocationsRouteBody(
    viewModel: InvocationsViewModel,
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit,
) {
    NrBackground {
        InvocationsScreen(
            scaffoldState = scaffoldState,
            modifier = modifier,
            title = viewModel.title,
            onBack = onBack,
            onTimeRangeChanged = onTimeRangeChanged,
            onWidgetClick = onWidgetClick,
            onInvocationClick = onInvocationClick,
            onDurationChanged = viewModel::onDurationFilterChanged,
            onSortByChanged = viewModel::onSortByChanged,
            onGroupByChanged = viewModel::onGroupByChanged,
            onShareIntent = viewModel::getShareIntent,
            dataState = viewModel.uiState.value,
            time = viewModel.time
        )
    }
}
