/*
 * Renders the infrastructure events screen: a bottom-sheet control panel for search text, an
 * include toggle, the time range and filter chips, then a body chosen from the view model's load
 * state. InfraEventsContent reads search text, toggle and load state from the view model and the
 * "EVENTS" entry of a filter map streamed from its data store, and hands them, with callbacks, to
 * InfraEventsControlPanel. Loaded events go to InfraEventsList, which wraps a lazy column in
 * pull-to-refresh and draws one InfraEventsListItem per event. Each item keeps its own tap-toggled
 * expand flag that raises its text line limits.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.TimelineDot
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.text.AppBodyText
import com.newrelic.core.ui.text.AppText
import infrastructure.InfraEvent
import kotlinx.coroutines.launch
import app.load.EventsFailed
import app.load.LoadEvents
import app.load.EventsLoading

/**
 * The caller owns the sheet state and passes it through; the control panel is only composed while
 * that state reports it is visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfraEventsContent(
    time: NRTime,
    onRefresh: () -> Unit,
    onFilterClick: (String, String?) -> Unit,
    onTimeClick: (NRTime) -> Unit,
    state: SheetState,
) {
    val viewModel: InfraEventsViewModel = hiltViewModel()
    val refreshState = rememberPullToRefreshState()
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection starts from an empty map, so until the data store emits, the lookup below finds
    // no "EVENTS" entry and no filter chips are shown; collection follows the given lifecycle
    // owner.
    val repoState by viewModel.dataStore.findFilter("EVENTS")
        .collectAsStateWithLifecycle(emptyMap(), lifecycleOwner)

    // Builds a removal helper from the remembered scope and the view model on every call, so
    // coroutine work it launches is cancelled when this composable leaves composition.
    val removeEventFilter: (NrqlFilter) -> Unit = { filter ->
        InfraEventsFilterRemover(coroutineScope, viewModel)(filter)
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null search query is shown as an empty text field.
        val event = viewModel.searchQuery.value ?: ""
        val enabled = viewModel.enabledState.value
        // A missing "EVENTS" key yields an empty chip list rather than failing.
        val repoList = repoState["EVENTS"] ?: emptyList()

        InfraEventsControlPanel(
            state = state,
            onSearchTextChange = { InfraEventsSearchChange(viewModel)(it) },
            onSearchTextIncludedChange = InfraEventsEnabledChange(viewModel),
            onClearSearch = InfraEventsClearSearch(viewModel),
            searchText = event,
            searchTextIncluded = enabled,
            onAddFilterClick = { onFilterClick("EVENTS", null) },
            time = time,
            onRemoveFilter = { removeEventFilter(it) },
            filters = repoList,
            onRefresh = onRefresh,
            onTimeClick = onTimeClick,
        )

        val anyLoading = viewModel.uiState.value

        // Any state other than the three handled ones draws nothing below the control panel.
        when (anyLoading) {
            is EventsLoading -> {
                LoadingScreen(state = LoadingScreenState.LOADING)
            }

            is EventsFailed -> {
                LoadingScreen(state = LoadingScreenState.ERROR)
            }

            is LoadEvents -> {
                // The state is read again and safe-cast; if it is not a LoadEvents value here, the
                // elvis branch shows the error screen.
                val loaded = viewModel.uiState.value as? LoadEvents
                loaded?.let {
                    if (it.events.isNotEmpty()) {
                        // filterIsInstance drops any element that is not an InfraEvent, and the
                        // loaded state's onRetry becomes the pull-to-refresh action instead of
                        // this composable's onRefresh parameter.
                        InfraEventsList(it.events.filterIsInstance<InfraEvent>(), it.onRetry, refreshState)
                    } else {
                        // An empty event list shows the empty state, pinned to the top under the
                        // panel.
                        LoadingScreen(state = LoadingScreenState.EMPTY, verticalArrangement = Arrangement.Top)
                    }
                } ?: LoadingScreen(state = LoadingScreenState.ERROR)
            }

            else -> {}
        }

        // Keyed on the current load state, the effect restarts on each state change, so the pull
        // indicator is ended once a refresh moves the state to loading, failed or loaded.
        LaunchedEffect(viewModel.uiState.value) {
            InfraEventsRefreshEnd(refreshState)()
        }
    }
}

/**
 * Keeps no screen data of its own: every edit leaves through a callback, and its only local state
 * is a coroutine scope used to hide the sheet, whose hide call suspends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfraEventsControlPanel(
    state: SheetState,
    onSearchTextChange: (String) -> Unit,
    onSearchTextIncludedChange: (Boolean) -> Unit,
    onClearSearch: () -> Unit,
    searchText: String,
    searchTextIncluded: Boolean,
    onAddFilterClick: () -> Unit,
    time: NRTime,
    onRemoveFilter: (NrqlFilter) -> Unit,
    filters: List<NrqlFilter>,
    onRefresh: () -> Unit,
    onTimeClick: (NRTime) -> Unit,
) {
    val modifier = Modifier
    val coroutineScope = rememberCoroutineScope()

    if (state.isVisible) {
        // Dismissing by swipe or outside tap hides the sheet without requesting a refresh.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { state.hide() }
            },
            modifier = modifier,
            sheetState = state,
            tonalElevation = 2.dp,
        ) {
            Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
                OutlinedTextField(
                    value = searchText,
                    onValueChange = onSearchTextChange,
                    modifier = modifier.fillMaxWidth(),
                    singleLine = true,
                    trailingIcon = {
                        IconButton(onClick = onClearSearch) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    },
                )
                // The toggle only reports the new value; the meaning of including the search text
                // is decided by whoever handles the callback.
                Switch(checked = searchTextIncluded, onCheckedChange = onSearchTextIncludedChange)
                TextButton(onClick = { onTimeClick(time) }) {
                    Text(text = time.toString())
                }
                // Each chip is drawn selected, and tapping one removes that filter rather than
                // toggling it.
                filters.forEach { filter ->
                    InputChip(
                        selected = true,
                        onClick = { onRemoveFilter(filter) },
                        label = { Text(text = filter.filterSummary) },
                    )
                }
                IconButton(onClick = onAddFilterClick) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                }
                // The refresh is requested before the sheet starts hiding, so the confirm button
                // applies the panel's settings and closes it in one tap.
                IconButton(
                    onClick = {
                        onRefresh()
                        coroutineScope.launch { state.hide() }
                    }
                ) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfraEventsList(
    list: List<InfraEvent>,
    onRefresh: () -> Unit,
    refreshState: PullToRefreshState
) {
    val theme =  MaterialTheme
    // Half-alpha onSurface gives every item the same muted border colour.
    val outline = theme.colorScheme.onSurface.copy(alpha = .5f)
    val listState = rememberLazyListState()

    PullToRefreshLayout(
        modifier = Modifier.background(theme.colorScheme.surface).fillMaxSize(),
        state = refreshState,
        onRefresh = onRefresh
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            items(list) { event ->
                val expanded = list.firstOrNull {
                    event.isExpanded
                } != null
                // selected is always true, so every timeline dot is drawn filled.
                InfraEventsListItem(event, color = outline, expanded = expanded, selected = true)
            }
        }
    }
}

@Composable
fun InfraEventsListItem(
    event: InfraEvent,
    color: Color,
    expanded: Boolean,
    selected: Boolean,
) {
    // remember has no key, so the flag takes event.isExpanded only on first composition of this
    // slot; later changes to that field do not reset it, only taps do.
    var state by remember { mutableStateOf(event.isExpanded) }

    Row(
        modifier = Modifier
            .clickable { state = !state }
            .fillMaxWidth()
            .height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // Every dot is drawn as a first, non-last entry, whatever its position in the list.
        TimelineDot(filled = selected, isFirst = true, isLast = false)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, color))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = event.entityKey,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.size(4.dp))

            AppBodyText(
                text = event.summary,
                modifier = Modifier.fillMaxWidth(),
                maxLines = if (state) 15 else 2,
            )

            Spacer(modifier = Modifier.size(4.dp))

            AppText(
                text = event.timestamp,
                modifier = Modifier.fillMaxWidth(),
                maxLines = if (state) 15 else 1,
            )

        }
    }
}
