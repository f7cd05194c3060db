package com.newrelic.feature.synthetics.ui

import uistate.ErrorState
import uistate.LoadingState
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

@Composable
internal fun MonitorDetailResultItem(
    modifier: Modifier = Modifier,
    result: SyntheticResult,
    elevation: Dp = 2.dp,
    onClick: (SyntheticResult) -> Unit,
) {
    // The click modifier comes after fillMaxWidth, so the whole row width responds, and the click
    // hands back this item's result.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(result) },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        content = { MonitorDetailResultItemContent(result = result) }
    )
}

@Composable
internal fun MonitorDetailResultCharts(
    resultsState: ShowResultsState,
    onWidgetClick: (widget: Widget) -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null card list renders nothing, leaving an empty scrolling column rather than an error
        // or empty screen.
        resultsState.cards?.forEach { widget ->
            Column(
                modifier = Modifier.clickable { MonitorDetailResultChartsClick(onWidgetClick, resultsState, widget) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every widget gets the same request time from the state, so all charts query the
                // same moment.
                asyncVisualization(
                    widget = widget,
                    requestTime = resultsState.currentTime,
                    showTitle = true,
                    product = ProductFeatures.SYNTHETICS,
                    querySource = QuerySource.Feature.SYNTHETICS_DETAIL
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
    when (uiState) {
        is ShowResultsState -> {
            // The chart view has no pull-to-refresh; only the result list can be refreshed by
            // pulling.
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

        is ErrorState -> {
            LoadingScreen(
                loadingScreenState = LoadingScreenState.ERROR,
                errorMessage = uiState.message,
            )
        }

        is LoadingState -> {
            LoadingScreen(loadingScreenState = LoadingScreenState.LOADING)
        }

        else -> LoadingScreen(loadingScreenState = LoadingScreenState.EMPTY)
    }
}

@Composable
fun MonitorDetailResultsRoute(
    title: String,
    onRefresh: () -> Unit,
    onTimeSelected: (TimeOption) -> Unit,
    onResultClick: (result: SyntheticResult) -> Unit,
    onWidgetClick: (widget: Widget) -> Unit,
    model: SyntheticsResultsViewModel = hiltViewModel()
) {
    // The last two arguments are positional: the first becomes onEvent and triggers the model's
    // own refresh, separate from the caller's onRefresh; the second becomes setMonitorId.
    MonitorDetailResultsScreen(
        title = title,
        onRefresh = onRefresh,
        onTimeSelected = onTimeSelected,
        onResultClick = onResultClick,
        onWidgetClick = onWidgetClick,
        uiState = model.state.value,
        { model.onRefresh() },
        { model.setMonitorIdArg(it) },
    )
}

@Composable
internal fun MonitorDetailResultsScreen(
    title: String,
    onRefresh: () -> Unit,
    onTimeSelected: (TimeOption) -> Unit,
    onResultClick: (result: SyntheticResult) -> Unit,
    onWidgetClick: (widget: Widget) -> Unit,
    uiState: ContentState,
    onEvent: () -> Unit,
    setMonitorId: (String?) -> Unit
) {
    // Created here and passed down so one pull-to-refresh state survives recomposition of the
    // body.
    val state = rememberPullToRefreshState()
    NrTheme {
        MonitorDetailResultsScreenBody(uiState, state, title, onRefresh, onResultClick, onWidgetClick, onEvent, onTimeSelected, setMonitorId)
    }
}

@Composable
internal fun TimePickerIconResults(
    timeOption: Any,
    onClick: (Any) -> Unit
) {
    // The icon content also receives onClick, so clicks inside the content and on the button
    // report the same timeOption.
    IconButton(onClick = { onClick(timeOption) }, modifier = Modifier.fillMaxHeight(), content = { MonitorDetailResultsIcon(timeOption, onClick) })
}
