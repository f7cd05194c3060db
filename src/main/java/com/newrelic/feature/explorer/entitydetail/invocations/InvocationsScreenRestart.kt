package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sort.InvocationState
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * Unlike InvocationsRouteBody, this takes plain values instead of the view model. The caller's
 * state reads therefore decide when this recomposes. onShareIntent suspends and may return null.
 */
@Composable
internal fun InvocationsScreenRestart(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    title: String,
    onBack: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit,
    onDurationChanged: (FilterItem) -> Unit,
    onSortByChanged: (FilterItem) -> Unit,
    onGroupByChanged: (FilterItem) -> Unit,
    onShareIntent: suspend () -> Intent?,
    dataState: InvocationState,
    timeRange: NRTime,
) {
    // Every parameter is passed through by name with no defaults or changes. A new
    // InvocationsScreen parameter must be added here as well, or this caller gets that parameter's
    // default.
    InvocationsScreen(
        scaffoldState = scaffoldState,
        modifier = modifier,
        title = title,
        onBack = onBack,
        onTimeRangeChanged = onTimeRangeChanged,
        onWidgetClick = onWidgetClick,
        onInvocationClick = onInvocationClick,
        onDurationChanged = onDurationChanged,
        onSortByChanged = onSortByChanged,
        onGroupByChanged = onGroupByChanged,
        onShareIntent = onShareIntent,
        dataState = dataState,
        time = timeRange,
    )
}
