/*
 * Shows a list of synthetic-monitor failures under a top bar with a back button and a time-picker
 * action. The route reads the current result state from a Hilt-provided view model. It hands that
 * state, with the view model's refresh callback, to a stateless screen. The screen wraps the
 * content in the theme and a scaffold, and the content picks a loading, list, error or empty view
 * by the state's type. Pulling the list calls the refresh callback, a new state value ends the
 * indicator, and tapping a row hands that failure to the navigator.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.theme.NrTheme
import app.monitor.ErrorResult
import app.monitor.LoadFailures
import monitor.LoadingResult
import app.monitor.ResultState
import navigation.AppNavigator
import app.synthetic.SyntheticFailure

/**
 * Reads the state's current value during composition and passes onRefresh as a method reference,
 * so the screen below never touches the view model itself.
 */
@Composable
fun MonitorDetailFailuresRoute(
    title: String,
    onBack: () -> Unit,
    onTimePickerClick: (Any) -> Unit,
    navigator: AppNavigator,
    viewModel: SyntheticsFailureListViewModel = hiltViewModel()
) {
    MonitorDetailFailuresScreen(
        title,
        onBack,
        onTimePickerClick,
        navigator,
        viewModel.state.value,
        viewModel::onRefresh
    )
}

/**
 * Action button that hands back exactly the selection it was given, so the callback receives
 * whatever value the caller passed in.
 */
@Composable
fun TimePickerIconFailures(
    modifier: Modifier = Modifier,
    selection: Any,
    onClick: (Any) -> Unit
) {
    // fillMaxHeight stretches the touch target to the height its parent allows, such as the app
    // bar's action row.
    IconButton(
        onClick = { onClick(selection) },
        modifier = modifier.fillMaxHeight()
    ) {
        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonitorDetailFailuresScreen(
    title: String,
    onBack: () -> Unit,
    onTimePickerClick: (Any) -> Unit,
    navigator: AppNavigator,
    state: ResultState,
    onRefresh: () -> Unit
) {
    // Remembered here, outside the theme and scaffold, so one pull state survives recompositions
    // and is shared with the content.
    val refreshState = rememberPullToRefreshState()
    NrTheme(false, false) {
        // The whole ResultState is passed as the time picker's selection, so onTimePickerClick
        // receives the state object itself.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        TimePickerIconFailures(selection = state, onClick = onTimePickerClick)
                    }
                )
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                MonitorDetailFailuresContent(state, navigator, onRefresh, refreshState)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonitorDetailFailuresContent(
    state: ResultState,
    navigator: AppNavigator,
    onRefresh: () -> Unit,
    refreshState: PullToRefreshState
) {
    // Chosen by the state's runtime type, and any other ResultState falls to else and shows the
    // empty screen. A LoadFailures whose failures list is empty still takes the list branch and
    // shows an empty, pullable list.
    when (state) {
        is LoadingResult -> LoadingScreen(state = LoadingScreenState.LOADING)

        is LoadFailures -> PullToRefreshLayout(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize(),
            state = refreshState,
            onRefresh = onRefresh
        ) {
            // Builds one card per failure, with 8 dp of outer padding and 8 dp gaps between cards.
            // Tapping a card calls navigator.openFailure with that failure.
            LazyColumn(
                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    items(state.failures) { failure ->
                        MonitorDetailFailureItem(
                            failure = failure,
                            onClick = { navigator.openFailure(it) }
                        )
                    }
                }
            )
        }

        is ErrorResult -> LoadingScreen(
            state = LoadingScreenState.ERROR,
            errorMessage = "There was an error"
        )

        else -> LoadingScreen(
            state = LoadingScreenState.EMPTY,
            // string resource id
            emptyMessage = 2131887005
        )
    }

    // Stops the refresh indicator whenever a new state arrives
    LaunchedEffect(state) {
        // Keyed on state, so endRefresh runs again only when the new state is unequal to the
        // previous one. A refresh that produces an equal state does not rerun this effect.
        refreshState.endRefresh()
    }
}

@Composable
fun MonitorDetailFailureItem(
    modifier: Modifier = Modifier,
    failure: SyntheticFailure,
    spacing: Dp = 2.dp,
    onClick: (SyntheticFailure) -> Unit
) {
    // The card fills the row width and is clickable everywhere. Zero elevation, a rectangle shape
    // and the surface color keep it flat, so only the list spacing separates rows.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(failure) },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Shows the failure's toString output, so the row text depends entirely on how
        // SyntheticFailure formats itself.
        Text(text = failure.toString())
    }
}
