/*
 * Shows the explorer's list of entity types: the route reads load state and a cross-account flag
 * from a Hilt view model, starts a first load if needed, and passes both to the screen composable.
 * The screen remembers its scope, pull-to-refresh and bottom-sheet state and hands them, with the
 * callbacks, to a content object that it invokes inside the theme. Refresh and account-scope
 * changes go back to the view model, and item clicks go to the caller's three-string callback.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.AnalyticsEvents
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.theme.NrTheme
import app.errors.model.ListHeader
import app.state4.LoadData
import loading.LoadState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExplorerEntityTypeListScreen(
    scaffoldState: ScaffoldState,
    onRefresh: () -> Unit,
    uiState: LoadState,
    onItemClick: (String, String, String) -> Unit,
    modifier: Modifier,
    isCrossAccount: State<Boolean>,
    onAccountScopeChanged: (Boolean) -> Unit,
) {
    // The scope is tied to this composition, so work launched on it is cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()

    // With skipPartiallyExpanded false, the sheet can rest half-open as well as fully expanded or
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    NrTheme(false, false) {
        // The content is built from these arguments and invoked at once; onItemClick travels as
        // content and the cross-account flag as filterState.
        ExplorerEntityTypeListScreenContent(
            modifier = modifier,
            state = uiState,
            pullToRefreshState = pullToRefreshState,
            content = onItemClick,
            onRefresh = onRefresh,
            sheetState = sheetState,
            scope = coroutineScope,
            scaffoldState = scaffoldState,
            filterState = isCrossAccount,
            onFilterChanged = onAccountScopeChanged,
        )()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExplorerContent(
    pullToRefreshState: PullToRefreshState,
    sections: Map<ListHeader, List<EntityTypeItem>>,
    onItemClick: (String, String, String) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier,
) {
    // The pull-to-refresh state comes from the caller instead of being remembered here, and a pull
    // gesture only reports through onRefresh.
    PullToRefreshLayout(
        state = pullToRefreshState,
        onRefresh = onRefresh,
    ) {
        ExplorerContentColumn(
            modifier = modifier,
            sections = sections,
            onItemClick = onItemClick,
        )()
    }
}

@Composable
fun ExplorerEntityTypeListRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    onItemClick: (String, String, String) -> Unit,
    viewModel: ExplorerEntityTypeViewModel = hiltViewModel(),
) {
    // Reading through the delegate makes this route recompose whenever the view model publishes a
    // new load state.
    val uiState by viewModel.uiState
    // The flag reads false until the account provider's flow first emits, and collection pauses
    // while the lifecycle is below STARTED.
    val isCrossAccount = viewModel.accountProvider.isCrossAccountState().collectAsStateWithLifecycle(
        initialValue = false
    )
    lifecycleListener(
        AnalyticsEvents.EXPLORER_LIST_APPEAR,
        AnalyticsEvents.EXPLORER_LIST_DISAPPEAR,
        Workflow.EXPLORER_LIST,
    )
    // Keyed on Unit, this runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Returning to the screen while data is already loaded does not fetch again. Any other
        // state triggers a refresh.
        if (viewModel.uiState.value !is LoadData) {
            viewModel.refreshList()
        }
        // viewModel.accountProvider.checkAccountIsPinned(): AccountProvider has no such check anywhere in the tree.
    }
    // The pull gesture and the first load both end in refreshList.
    ExplorerEntityTypeListScreen(
        scaffoldState = scaffoldState,
        onRefresh = viewModel::refreshList,
        uiState = uiState,
        onItemClick = onItemClick,
        modifier = modifier,
        isCrossAccount = isCrossAccount,
        onAccountScopeChanged = viewModel::onAccountScopeChanged,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ListItem(
    item: EntityTypeItem,
    onItemClick: (String, String, String) -> Unit,
    modifier: Modifier,
) {
    // The card stays flat at rest and rises to 4dp only while pressed.
    val elevatedCardElevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 0.dp,
        pressedElevation = 4.dp,
    )

    Card(
        onClick = {
            ListItemClick(
                item = item,
                onClick = onItemClick
            )()
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(2.dp),
        shape = RoundedCornerShape(CornerSize(1.dp)),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        elevation = elevatedCardElevation,
    ) {
        // The content object becomes the receiver, so its invoke runs as the card body.
        with(ListItemContent(item)) { invoke() }
    }
}
