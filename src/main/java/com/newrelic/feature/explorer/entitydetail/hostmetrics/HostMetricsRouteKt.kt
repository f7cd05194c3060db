/*
 * Renders the host metrics screen from the state held by HostMetricsViewModel. HostMetricsRoute
 * reads the model's current state value and passes it, with the navigation callbacks, to
 * HostMetricsScreen inside NrTheme. HostMetricsScreen switches on that value. Loading and failure
 * show a back-only action bar over a LoadingScreen. Loaded widget data adds header actions and a
 * lazy list of widget items. The view model goes down with the state so that the retry and header
 * actions can act on it.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Row
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme
import app.commands.HostMetricsState
import app.commands.HostMetricsFailed
import app.commands.HostMetricsLoading
import app.commands.WidgetsDataLoaded
import app.icons.Icons2

@Composable
internal fun HostMetricsRoute(
    state: ScaffoldState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onWidgetClick: (String, String, String, String, String) -> Unit,
    model: HostMetricsViewModel = hiltViewModel()
) {
    // Only the unwrapped value goes down as command, so HostMetricsScreen branches on a plain
    // state object rather than reading model.state itself.
    val timeState = model.state

    NrTheme(false, false) {
        HostMetricsScreen(
            state = state,
            onBackClick = onBackClick,
            onItemClick = onItemClick,
            onWidgetClick = onWidgetClick,
            command = timeState.value,
            model = model
        )
    }
}

@Composable
internal fun HostMetricsScreen(
    state: ScaffoldState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onWidgetClick: (String, String, String, String, String) -> Unit,
    command: HostMetricsState,
    model: HostMetricsViewModel
) {
    // The column fills the screen and stacks the spacer, the action bar and the branch content
    // from the top-left.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        // HostMetricsLoading shows loading, HostMetricsFailed shows an error with retry, and WidgetsDataLoaded
        // shows the widgets. Any other command renders only the spacer, with no action bar.
        when (command) {
            is HostMetricsLoading -> {
                // While loading, the bar offers no actions, only the back icon wired to
                // onBackClick.
                nrTopAppActionBar(
                    "Metrics",
                    actionItems = emptyList(),
                    icon = Icons2.navigationBack,
                    onNavigate = onBackClick
                )
                LoadingScreen(state = LoadingScreenState.LOADING)
            }

            is HostMetricsFailed -> {
                nrTopAppActionBar(
                    "Metrics",
                    actionItems = emptyList(),
                    icon = Icons2.navigationBack,
                    onNavigate = onBackClick
                )

                // The retry handler is built from the same model whose state drives this screen,
                // so a retry goes back through that view model.
                LoadingScreen(state = LoadingScreenState.ERROR, onRetry = HostMetricsRetryClick(model))
            }

            is WidgetsDataLoaded -> {
                nrTopAppActionBar(
                    "Metrics",
                    actionItems = listOf(ActionItems {
                        // HostMetricsScreenActions returns a function that is applied to the Row's
                        // scope through (this), so the actions it emits are laid out horizontally.
                        // It gets the loaded command and onItemClick.
                        Row { HostMetricsScreenActions(
                            model,
                            command,
                            onItemClick
                        )(this) }
                    }),
                    icon = Icons2.navigationBack,
                    onNavigate = onBackClick
                )
                // Because it is remembered inside this branch, the scroll position survives
                // recompositions while data stays loaded. It is discarded once the state turns to
                // loading or failed and the branch leaves composition.
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp),
                    state = listState,
                ) {
                    // HostMetricsScreenItems returns an extension that is applied to the
                    // LazyListScope to add the widget items, and onWidgetClick is handed through
                    // unchanged.
                    HostMetricsScreenItems(command, onWidgetClick)(this)
                }
            }

            else -> {}
        }
    }
}
