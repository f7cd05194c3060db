/*
 * Builds the entity list screen in three layers. The route turns view model operations into
 * callbacks, mostly remembered per view model, and collects the cross-account flag. The screen
 * adds the bottom sheet, coroutine scope and pull-to-refresh states and draws
 * EntityTypeInstanceListContent on a background Surface. EntityTypeInstanceContent draws the rows
 * inside a pull-to-refresh layout and passes paging, row selection and taps on to the column.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.state3.ListUiState
import com.newrelic.core.ui.list.PullToRefreshLayout
import entity.EntityItem

/**
 * The entities of one domain and type (the navigation arguments the view model reads). onAction
 * gets a tapped entity's guid and the list's screen name.
 */
@Composable
fun EntityTypeInstanceListRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onAction: (String, String) -> Unit,
    viewModel: EntityTypeInstanceListViewModel = hiltViewModel(),
) {
    // Reads false until the account provider first emits, and collection follows the lifecycle.
    val isCrossAccount = viewModel.accountProvider.isCrossAccountState().collectAsStateWithLifecycle(false)
    // The same instance is passed as both onSearchChange and onFilterChange, so typing a search
    // and choosing a filter run the same action on the view model.
    val onSearchChange = remember(viewModel) { EntityTypeInstanceListRouteSearch(viewModel) }
    // isRefreshingState receives the cross-account flag collected above, and the body hands it to
    // the filter sheet. searchTermProvider is not remembered, so a new provider is built on every
    // recomposition.
    EntityTypeInstanceListScreen(
        scaffoldState = scaffoldState,
        entityTypeName = viewModel.uiStateHolder.value,
        onBack = onBack,
        uiState = viewModel.uiState.value,
        searchTermProvider = EntityTypeInstanceListRouteLastNrTime(viewModel),
        onEntityClick = onAction,
        onSearchChange = onSearchChange,
        onFilterChange = onSearchChange,
        onLoadMore = remember(viewModel) { EntityTypeInstanceListRouteNextPage(viewModel) },
        onRefresh = remember(viewModel) { EntityTypeInstanceListRouteRefresh(viewModel) },
        modifier = modifier,
        isRefreshingState = isCrossAccount,
        onSheetSelect = remember(viewModel) { EntityTypeInstanceListRouteAccountScope(viewModel) },
        viewModel = viewModel,
    )
}

/**
 * The screen around [EntityTypeInstanceListContent]: it holds the sheet, pull-to-refresh and
 * coroutine scope states that the body shares.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EntityTypeInstanceListScreen(
    scaffoldState: ScaffoldState,
    entityTypeName: String,
    onBack: () -> Unit,
    uiState: ListUiState,
    searchTermProvider: () -> String,
    onEntityClick: (String, String) -> Unit,
    onSearchChange: (String) -> Unit,
    onFilterChange: (String) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier,
    isRefreshingState: State<Boolean>,
    onSheetSelect: (Boolean) -> Unit,
    viewModel: EntityTypeInstanceListViewModel,
) {
    // skipPartiallyExpanded = false lets the sheet rest half open. The state starts hidden, so the
    // body composes the sheet only after something shows it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The scope follows this composition, so sheet animations launched in it are cancelled when
    // the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // One state is shared by the body's end-refresh effect and the refresh layout, so both act on
    // the same indicator.
    val pullToRefreshState = rememberPullToRefreshState()
    Surface(color = MaterialTheme.colorScheme.background) {
        // A new content object is built on each recomposition and invoked at once with the
        // trailing (). Its arguments are positional and must match the constructor's order.
        EntityTypeInstanceListContent(
            modifier, entityTypeName, onSearchChange, uiState, searchTermProvider, isRefreshingState,
            pullToRefreshState, onRefresh, onLoadMore, onEntityClick, onFilterChange, viewModel,
            sheetState, onBack, coroutineScope, onSheetSelect,
        )()
    }
}

/**
 * The entity rows under pull-to-refresh. With the labels row the rows show their metric values
 * only, at most as many as fit the width.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EntityTypeInstanceContent(
    modifier: Modifier,
    isRefreshing: Boolean,
    pullToRefreshState: PullToRefreshState,
    onRefresh: () -> Unit,
    isPaging: Boolean,
    endReached: Boolean,
    metricLabels: List<String>,
    useLabelsRow: Boolean,
    entities: List<EntityItem>,
    onLoadMore: () -> Unit,
    onEntityClick: (String, String) -> Unit,
    onFilterChange: (String) -> Unit,
    searchTerm: String,
    viewModel: EntityTypeInstanceListViewModel,
) {
    // Remembered here, so the list keeps its scroll position when the layout's content recomposes.
    val scrollState = rememberScrollState()
    // The indicator follows the isRefreshing value taken from the list state, and a pull calls
    // onRefresh.
    PullToRefreshLayout(modifier = modifier, state = pullToRefreshState, onRefresh = onRefresh, isRefreshing = isRefreshing) {
        // hasError is fixed at false because errors are rendered above this level. showAccountName
        // collects the cross-account flag again, with false until the first emission. screenName
        // joins the view model's domain and entity type, so a domain X and a type Y give
        // "X-Y-List".
        EntityTypeInstanceContentColumn(
            items = entities,
            hasError = false,
            pullToRefreshState = pullToRefreshState,
            // A finished list asks for no more pages.
            isLoading = isPaging || endReached,
            onLoadMore = onLoadMore,
            isCompact = useLabelsRow,
            showAccountName = viewModel.accountProvider.isCrossAccountState().collectAsStateWithLifecycle(false).value,
            metricCount = metricLabels.size,
            scrollState = scrollState,
            onSelect = remember(viewModel) { EntityTypeInstanceListRouteFavorite(viewModel) },
            viewModel = viewModel,
            onAction = onEntityClick,
            screenName = "${viewModel.domain}-${viewModel.entityType}-List",
        )()
    }
}
