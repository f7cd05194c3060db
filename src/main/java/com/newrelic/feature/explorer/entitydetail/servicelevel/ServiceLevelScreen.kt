/*
 * Lays out the service level detail screen. ServiceLevelRoute reads the view model's ui and
 * summary states, builds remembered share and pin actions, and hands everything to
 * ServiceLevelWithRefresh. ServiceLevelScreen wraps its body in pull-to-refresh and picks a view
 * by UiState: loaded data gets the summary plus an optional Teams button, while error or any other
 * state gets a back-arrow bar over an error or loading screen. ShowServiceLevelData draws the top
 * bar, then a scrolling column with the status, the associated entity and one clickable block per
 * chart.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.icons.Icons2
import app.servicelevel.model.ServiceLevelState
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.nrTopAppBar
import data.DataLoaded
import data.ErrorState
import data.UiState

/**
 * The service level's detail: its SLI status, the associated entity and the summary charts.
 * Callbacks, in the order the graph hands them on: the time picker (a picker config), the teams
 * (origin, team guids, route, time), the NRQL of an event query, the associated entity (guid, time)
 * and a chart (guid, chart index, time, entity type).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceLevelRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onTimePicker: (String) -> Unit,
    onTeamsClick: (String, List<String>, String, String) -> Unit,
    onNrqlClick: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    viewModel: ServiceLevelViewModel = hiltViewModel(),
) {
    // Remembered here and passed down, so the pull indicator keeps its state across recompositions
    // of the screen.
    val refreshState = rememberPullToRefreshState()
    // share and pin are keyed on the view model, so they are rebuilt only when the view model
    // changes. The share lambda forwards the guid, and the pin lambda takes no arguments.
    val share = remember(viewModel) { ServiceLevelRouteShareIntent(viewModel) }
    val pin = remember(viewModel) { ServiceLevelRouteShareWidget(viewModel) }
    // The arguments are positional and do not follow this function's parameter order.
    // onWidgetClick comes before onNrqlClick and onEntityClick, and onTeamsClick comes after
    // refreshState. Any edit must follow ServiceLevelWithRefresh's parameter order.
    ServiceLevelWithRefresh(
        viewModel.uiState.value,
        viewModel.summaryState.value,
        modifier,
        onBack,
        onTimePicker,
        onWidgetClick,
        onNrqlClick,
        onEntityClick,
        { guid -> share(guid) },
        { pin() },
        refreshState,
        onTeamsClick,
        viewModel,
    )
}

/**
 * Picks the body by UiState inside a full-size pull-to-refresh area. A pull runs
 * ServiceLevelScreenRefresh on the view model. Loaded data renders ActualServiceLevel and, when
 * teams are known, a Teams button below it. ErrorState and every other state keep a back-arrow bar
 * above an error or loading screen, so the user can leave before data arrives.
 */
@ExperimentalMaterial3Api
@Composable
internal fun ServiceLevelScreen(
    state: UiState,
    serviceLevel: ServiceLevelState,
    modifier: Modifier,
    onBack: () -> Unit,
    onTimePicker: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onNrqlClick: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    onShare: suspend (String) -> Any?,
    onCreate: () -> Unit,
    refreshState: PullToRefreshState,
    onTeamsClick: (String, List<String>, String, String) -> Unit,
    viewModel: ServiceLevelViewModel,
) {
    // The teams the service level belongs to, offered as a Teams chip once known.
    val teamsState = remember(viewModel.pendingItems) { mutableStateOf(viewModel.pendingItems) }
    // The pull area always fills the screen, while the passed modifier applies only to the inner
    // column.
    pullToRefresh(Modifier.fillMaxSize(), refreshState, { ServiceLevelScreenRefresh(viewModel) }) {
        Column(modifier = modifier.fillMaxSize()) {
            // The first branch matches a DataLoaded of any element type. Only ErrorState reaches
            // the error view, and any other UiState, including the initial one, shows loading.
            when (state) {
                is DataLoaded<*> -> {
                    // Generic types are erased at runtime, so the check above can only test for
                    // DataLoaded<*>. The suppression covers the cast to DataLoaded<Widget> passed
                    // next.
                    @Suppress("UNCHECKED_CAST")
                    ActualServiceLevel(
                        state as DataLoaded<Widget>,
                        serviceLevel,
                        modifier,
                        onBack,
                        onTimePicker,
                        onWidgetClick,
                        onNrqlClick,
                        onEntityClick,
                        onShare,
                        onCreate,
                    )
                    // isNullOrEmpty hides the button both while the team list is null and when it
                    // is empty.
                    if (!teamsState.value.isNullOrEmpty()) {
                        ElevatedButton(
                            onClick = { ServiceLevelScreenTeamsClick(teamsState, onTeamsClick, viewModel) },
                            modifier = Modifier.padding(8.dp),
                            contentPadding = PaddingValues(8.dp)
                        ) {
                            // invoke is a member extension on RowScope. with supplies the object
                            // as its dispatch receiver, and the button's content lambda supplies
                            // the RowScope.
                            with(ServiceLevelTeamsLabel) { invoke() }
                        }
                    }
                }
                is ErrorState -> {
                    // The error and loading branches draw the same bar, so the title and back
                    // navigation stay in place while the body changes.
                    nrTopAppBar(title = "Service levels", icon = Icons2.arrowBack, iconDescription = "Navigation icon", onNavigate = onBack)
                    LoadingScreen(state = LoadingScreenState.ERROR)
                }
                else -> {
                    nrTopAppBar(title = "Service levels", icon = Icons2.arrowBack, iconDescription = "Navigation icon", onNavigate = onBack)
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }
            }
        }
    }
}

/**
 * Draws the loaded service level. The top bar holds the time button and the menu. Below it, one
 * scrolling column shows the status content, then the associated entity when its guid is
 * non-empty, then one clickable block per chart in summary order.
 */
@Composable
internal fun ShowServiceLevelData(
    dataLoaded: DataLoaded<Widget>,
    serviceLevel: ServiceLevelState,
    modifier: Modifier,
    onBack: () -> Unit,
    onTimePicker: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onNrqlClick: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    onShare: suspend (String) -> Any?,
    onCreate: () -> Unit,
) {
    // The bar carries the time button and the menu (event queries, create widget, share).
    nrTopAppBar(
        title = "Service levels",
        icon = Icons2.arrowBack,
        iconDescription = "Navigation icon",
        content = { ShowDataRowContent(serviceLevel, onCreate, dataLoaded, onTimePicker, onNrqlClick, onShare) },
        onNavigate = onBack,
    )
    // Only this column scrolls. The bar is emitted before it, so the bar stays fixed above the
    // scrolled content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        ShowDataColumnContent(serviceLevel)
        // The associated entity opens its own detail.
        if (serviceLevel.associatedEntityGuid.isNotEmpty()) {
            // The whole block is the tap target. ShowDataEntityClick receives the callback, the
            // state and the loaded data, which supply the guid and time for the entity detail.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ShowDataEntityClick(onEntityClick, serviceLevel, dataLoaded))
            ) {
                ShowDataAssociatedContent(serviceLevel)
            }
        }
        // Each chart opens in the visualization detail, by its position in the summary.
        dataLoaded.items.forEachIndexed { index, widget ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ShowDataWidgetLog(onWidgetClick, index, dataLoaded))
            ) {
                // The content gets the whole loaded data, not only this widget.
                ShowDataWidgetContent(widget, dataLoaded)
            }
        }
    }
}
