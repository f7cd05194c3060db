/*
 * Passes a screen's callbacks, filter state and time range straight through to InvocationsScreen
 * without reading or changing any of them. Filter changes arrive as FilterItem values typed by
 * duration, sort order or grouping, and sharing is a suspend callback that may return no Intent.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sort.NamedItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * filterState may be null and is handed on as it is, so the screen it reaches decides what a null
 * state shows.
 */
@Composable
internal fun InvocationsScreenRestart(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onItemClick: (ExplorerEntityDetailTransition) -> Unit,
    content: (InnerPadding, InvocationJoin, InvocationLabelsGroup, NrListItemWithImageNoKey<InvocationJoin>) -> Unit,
    rowActions: (NrSwipeActionsScope, InvocationJoin, NrSwipeAction) -> Unit,
    onDurationChanged: (FilterItem<InvocationDurationFilter>) -> Unit,
    onSortByChanged: (FilterItem<InvocationSortBy>) -> Unit,
    onGroupByChanged: (FilterItem<InvocationGroupBy>) -> Unit,
    onShareIntent: suspend () -> Intent?,
    filterState: NamedItem?,
    timeRange: NRTime,
) {
    // Every parameter is passed by name, one to one, so this wrapper adds no defaults and keeps no
    // state of its own.
    InvocationsScreen(
        scaffoldState = scaffoldState,
        modifier = modifier,
        onBack = onBack,
        onItemClick = onItemClick,
        content = content,
        rowActions = rowActions,
        onDurationChanged = onDurationChanged,
        onSortByChanged = onSortByChanged,
        onGroupByChanged = onGroupByChanged,
        onShareIntent = onShareIntent,
        filterState = filterState,
        timeRange = timeRange,
    )
}
