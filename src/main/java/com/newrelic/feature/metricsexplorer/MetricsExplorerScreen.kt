/*
 * Renders a metrics explorer with a timeslice list and a dimensional list, each topped by a search
 * bar and a two-segment selector, above either metric rows or a loading or error screen.
 * MetricsExplorerScreen keeps two remembered flags that decide which list composes. It hands each
 * MetricList callbacks that write those flags, so a segment pick changes which list is shown. Both
 * lists get the view model's one tabs list, so the segment selection is the same whichever list is
 * showing.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.SegmentedButton
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import app.icons.Icons2 as AppIcons
import app.metrics.ExplorerListState
import app.metrics.MetricListStates
import app.metrics.TimedMetrics
import app.metrics.Metric

/**
 * Only the loading and error bodies receive onRetry; the data body gets the metric click handler
 * instead.
 */
@Composable
internal fun MetricList(
    listState: ExplorerListState,
    onRetry: () -> Unit,
    tabs: SnapshotStateList<SegmentedButtonData.Item>,
    onBack: () -> Unit,
    onMetricClick: (String, String, String?, String?, String?) -> Unit,
    onTimesliceToggle: (showTimeslice: Boolean) -> Unit,
    onDimensionalToggle: (showDimensional: Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (listState) {
            is TimedMetrics -> {
                MetricListContent(
                    listState,
                    onBack,
                    tabs,
                    onTimesliceToggle,
                    onDimensionalToggle,
                    onMetricClick
                )
            }
            // Error and Loading differ only in the LoadingScreenState passed, so the header and
            // segments stay usable while data is missing or failed.
            MetricListStates.Error -> {
                MetricsExplorerLoadingState(
                    onBack,
                    tabs,
                    onTimesliceToggle,
                    onDimensionalToggle,
                    onRetry,
                    LoadingScreenState.ERROR
                )
            }
            MetricListStates.Loading -> {
                MetricsExplorerLoadingState(
                    onBack,
                    tabs,
                    onTimesliceToggle,
                    onDimensionalToggle,
                    onRetry,
                    LoadingScreenState.LOADING
                )
            }
            // Any other state shows nothing
            else -> {}
        }
    }
}

@Composable
internal fun MetricListContent(
    timedMetrics: TimedMetrics,
    onBack: () -> Unit,
    tabs: SnapshotStateList<SegmentedButtonData.Item>,
    onTimesliceToggle: (showTimeslice: Boolean) -> Unit,
    onDimensionalToggle: (showDimensional: Boolean) -> Unit,
    onMetricClick: (String, String, String?, String?, String?) -> Unit
) {
    Column(
        modifier = Modifier.padding(8.dp, 0.dp, 8.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remembered without a key, so it is seeded once from timedMetrics.metrics. After that it
        // changes only through the search callback below.
        val metrics = remember { mutableStateOf(timedMetrics.metrics) }
        // Each query filters the full timedMetrics.metrics, not the previous result, so deleting
        // characters widens the list again. An empty query matches every name. Because case is
        // ignored, "cpu" matches "System/CPU/User".
        nrSearchTopAppBar(
            hint = "Search metrics",
            onQueryChange = { query: String ->
                metrics.value = timedMetrics.metrics.filter { it.metricName.contains(query, ignoreCase = true) }
            },
            icon = AppIcons.back,
            iconDescription = "back arrow",
            navigationIcon = AppIcons.back,
            navigationDescription = "back arrow",
            onNavigate = onBack
        )
        SegmentedButton(
            modifier = Modifier.padding(bottom = 8.dp),
            SegmentedButtonData(
                tabs,
                // A pick marks its segment selected (the others not) and sets both toggles, so tab
                // 0 shows only the timeslice list and tab 1 only the dimensional one.
                remember(tabs, onTimesliceToggle, onDimensionalToggle) {
                    // The keyed remember keeps one toggle object across recompositions while tabs
                    // and both callbacks keep their identity. The caller's remembered lambdas make
                    // that hold.
                    MetricSegmentToggle(tabs, onTimesliceToggle, onDimensionalToggle)
                }
            )
        )
        LazyColumn(
            reverseLayout = false,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(8.dp, 8.dp, 8.dp, 0.dp)
        ) {
            // The state holder itself is passed rather than its value. The returned builder is
            // then invoked with this LazyListScope to emit the rows.
            MetricListItems(
                metrics,
                tabs,
                onMetricClick,
                timedMetrics
            )(this)
        }
    }
}

/**
 * Stands in for the data view while no TimedMetrics exist. It has the same header and segments,
 * but the search bar ignores queries and the body is a LoadingScreen.
 */
@Composable
internal fun MetricsExplorerLoadingState(
    onBack: () -> Unit,
    tabs: SnapshotStateList<SegmentedButtonData.Item>,
    onTimesliceToggle: (showTimeslice: Boolean) -> Unit,
    onDimensionalToggle: (showDimensional: Boolean) -> Unit,
    onRetry: () -> Unit,
    state: LoadingScreenState
) {
    Column(
        modifier = Modifier.padding(8.dp, 0.dp, 8.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        nrSearchTopAppBar(
            hint = "Search metrics",
            onQueryChange = {},
            icon = AppIcons.back,
            iconDescription = "back arrow",
            navigationIcon = AppIcons.back,
            navigationDescription = "back arrow",
            onNavigate = onBack
        )
        SegmentedButton(
            modifier = Modifier.padding(bottom = 8.dp),
            SegmentedButtonData(
                tabs,
                remember(tabs, onTimesliceToggle, onDimensionalToggle) {
                    // Picks here go through LoadingSegmentToggle rather than MetricSegmentToggle,
                    // with the same tabs and callbacks.
                    LoadingSegmentToggle(tabs, onTimesliceToggle, onDimensionalToggle)
                }
            )
        )
        LoadingScreen(state = state, onRetry = onRetry)
    }
}

@Composable
internal fun MetricsExplorerScreen(
    state: ScaffoldState,
    modifier: Modifier = Modifier,
    showTimeslice: Boolean = true,
    onBack: () -> Unit,
    onMetricClick: (String, String, String?, String?, String?) -> Unit,
    model: MetricsExplorerViewModel
) {
    val timesliceUiState = model.timesliceUiState
    val dimensionalUiState = model.dimensionalUiState

    // These are bound references, so Retry on a timeslice error reloads timeslice data and on a
    // dimensional error reloads dimensional data.
    val onTimesliceRetryClick = model::getTimesliceData
    val onDimensionalRetryClick = model::getDimensionalData

    // Remembered without a key, so showTimeslice is read only on first composition; later changes
    // to the argument do not move the flag. With the default true and the dimensional flag
    // starting false, only the timeslice list appears at first.
    val isTimesliceFirst = remember { mutableStateOf(showTimeslice) }
    val isDimensionalFirst = remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flags are independent, so each list composes whenever its own flag is true. If both
        // are set, timeslice stacks above dimensional.
        if (isTimesliceFirst.value) {
            // The toggle lambdas are remembered so their identity stays stable across
            // recompositions, which stops the child's keyed remember from rebuilding its toggle
            // each time.
            MetricList(
                timesliceUiState.value,
                onTimesliceRetryClick,
                model.tabs,
                onBack,
                onMetricClick,
                remember { { show: Boolean -> isTimesliceFirst.value = show } },
                remember { { show: Boolean -> isDimensionalFirst.value = show } }
            )
        }
        // This block gets its own remembered lambdas, but they write the same two flags as the
        // timeslice list's.
        if (isDimensionalFirst.value) {
            MetricList(
                dimensionalUiState.value,
                onDimensionalRetryClick,
                model.tabs,
                onBack,
                onMetricClick,
                remember { { show: Boolean -> isTimesliceFirst.value = show } },
                remember { { show: Boolean -> isDimensionalFirst.value = show } }
            )
        }
    }
}
