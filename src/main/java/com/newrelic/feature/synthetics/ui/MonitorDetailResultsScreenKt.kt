/*
 * Renders the synthetic monitor results screen as a top bar over content chosen by the current
 * ContentState. The route reads the view model's state and turns a refresh into a call to
 * loadResults. The screen creates the pull-to-refresh state and passes it, with every callback,
 * into the content, which shows scrollable widget charts, a pullable list of result cards, an
 * error screen or a loading screen. Clicks on result rows and chart widgets are passed upward
 * unchanged.
 */
package com.newrelic.feature.synthetics.ui

import app.monitor.ContentError
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import app.monitor.NewTimeSelectedState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import app.icons.Icons2
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.core.ui.text.AppBodyText
import com.newrelic.core.ui.text.AppText
import app.monitor.ShowResultsState
import app.monitor.ContentState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.theme.NrTheme
import com.newrelic.widget.compose.asyncVisualization
import app.features.ProductFeatures
import app.synthetic.SyntheticResult

/**
 * The whole card is clickable and hands its own result to onClick; the rectangular
 * surface-coloured shape and adjustable elevation are the only styling.
 */
@Composable
internal fun MonitorDetailResultItem(
    modifier: Modifier = Modifier,
    result: SyntheticResult,
    elevation: Dp = 2.dp,
    onClick: (SyntheticResult) -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(result) },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        content = { MonitorDetailResultItemContent(result = result) }
    )
}

@Composable
internal fun MonitorDetailResultCharts(
    resultsState: ShowResultsState,
    onWidgetClick: (widget: Widget) -> Unit
) {
    // A plain scrolling Column rather than a lazy list, so every widget is composed at once,
    // however many there are.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null cards list renders nothing, and entries that are not Widget are skipped without
        // notice.
        resultsState.cards?.filterIsInstance<Widget>()?.forEach { widget ->
            Column(
                modifier = Modifier.clickable { onWidgetClick(widget) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every chart gets the same resultsState.currentTime, so all visualizations share
                // one time window.
                asyncVisualization(
                    widget = widget,
                    time = resultsState.currentTime,
                    withHeader = true,
                    productFeatures = ProductFeatures.SYNTHETICS,
                    querySourceFeature = QuerySource.Feature.SYNTHETICS_DETAIL
                )
            }
        }
    }
}

@Composable
internal fun MonitorDetailResultsContent(
    uiState: ContentState,
    onResultClick: (result: SyntheticResult) -> Unit,
    onWidgetClick: (widget: Widget) -> Unit,
    onRefresh: () -> Unit,
    state: PullToRefreshState,
) {
    // Only ShowResultsState and ContentError get their own views; NewTimeSelectedState and any
    // other state fall back to the same loading screen.
    when (uiState) {
        is ShowResultsState -> {
            // Charts mode has no pull-to-refresh; only the results list is wrapped in
            // PullToRefreshLayout.
            if (uiState.showCharts) {
                MonitorDetailResultCharts(resultsState = uiState, onWidgetClick = onWidgetClick)
            } else {
                PullToRefreshLayout(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxSize(),
                    state = state,
                    onRefresh = onRefresh,
                    content = { MonitorDetailResultsContentBody(uiState, onResultClick) }
                )
            }
        }

        is ContentError -> {
            // The error message becomes the error screen's title.
            LoadingScreen(
                state = LoadingScreenState.ERROR,
                title = uiState.message,
            )
        }

        is NewTimeSelectedState -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }

        else -> LoadingScreen(state = LoadingScreenState.LOADING)
    }
}

/**
 * With no model argument, hiltViewModel supplies one from the current ViewModelStoreOwner; uiState
 * is taken from model.state.value when this composes.
 */
@Composable
internal fun MonitorDetailResultsRoute(
    title: String,
    onBack: () -> Unit,
    onResultClick: (result: SyntheticResult) -> Unit,
    onWidgetClick: (widget: Widget) -> Unit,
    model: SyntheticsResultsViewModel = hiltViewModel()
) {
    // A pull reloads the results through the model.
    MonitorDetailResultsScreen(
        title = title,
        onBack = onBack,
        onResultClick = onResultClick,
        onWidgetClick = onWidgetClick,
        uiState = model.state.value,
        onRefresh = { model.loadResults() },
    )
}

@Composable
internal fun MonitorDetailResultsScreen(
    title: String,
    onBack: () -> Unit,
    onResultClick: (result: SyntheticResult) -> Unit,
    onWidgetClick: (widget: Widget) -> Unit,
    uiState: ContentState,
    onRefresh: () -> Unit,
) {
    // Remembered above the content switch, so the same pull state survives when the content moves
    // between loading, error and results.
    val state = rememberPullToRefreshState()
    NrTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            nrTopAppActionBar(
                title = title,
                icon = Icons2.Back,
                onNavigate = onBack,
            )
            MonitorDetailResultsContent(uiState, onResultClick, onWidgetClick, onRefresh, state)
        }
    }
}

@Composable
internal fun MonitorDetailResultsContentBody(
    uiState: ShowResultsState,
    onResultClick: (result: SyntheticResult) -> Unit,
) {
    // One row per check, newest first as the query returns them, each followed by a divider.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Entries that are not SyntheticResult are dropped, and items are tracked by position
        // because no key is given.
        items(uiState.results.filterIsInstance<SyntheticResult>()) { result ->
            MonitorDetailResultItem(result = result, onClick = onResultClick)
            Divider(thickness = 1.dp)
        }
    }
}

@Composable
internal fun MonitorDetailResultItemContent(result: SyntheticResult) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp)) {
        // The date line fills the row width, with a 4 dp gap before the detail lines.
        AppText(text = result.dateTime, modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(4.dp))
        AppBodyText(text = "${result.result} · ${result.location}")
        // A missing duration or size prints as "--"; for example, a null duration with size 12 KB
        // gives "-- · 12 KB".
        AppText(text = "${result.duration ?: "--"} · ${result.responseSize ?: "--"}")
        // The failure line appears only when failureMessage is not null.
        result.failureMessage?.let { AppBodyText(text = it) }
    }
}

@Composable
internal fun TimePickerIconResults(
    timeOption: Any,
    onClick: (Any) -> Unit
) {
    // The option passed in is handed back unchanged on click; the icon has no content description
    // and fills the height of its parent.
    IconButton(onClick = { onClick(timeOption) }, modifier = Modifier.fillMaxHeight(), content = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) })
}
