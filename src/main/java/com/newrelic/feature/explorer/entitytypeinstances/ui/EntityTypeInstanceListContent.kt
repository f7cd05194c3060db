/*
 * Builds the body of the entity instance list screen as a Column. A search top bar comes first,
 * then a loading, error, empty or list view chosen from uiState, and then a filter bottom sheet
 * when one is open. Callbacks from the constructor go straight to child composables. The class
 * keeps no state of its own, but it reads sheetState and isRefreshingState, which the caller owns.
 * Both the back action and the controls button get the same viewModel. While sheetState is visible
 * the sheet is shown, and dismissing it goes through HideSheetAction with the shared
 * coroutineScope.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2 as AppIcons
import app.icons.IconResource
import app.state3.ErrorState2
import app.state3.ListUiState
import app.state3.LoadingState
import app.state3.ShowDataState

/**
 * Draws the show-controls icon at the full available height, tinted with the theme's onSurface
 * colour; it has no click handler, so any action comes from whatever composable hosts it.
 */
internal val entityTypeInstanceListScreenLambda1: @Composable () -> Unit = {
  val modifier = Modifier.fillMaxHeight()
  composableIcon(
    modifier = modifier,
    icon = IconResource(AppIcons.showControls),
    tint = MaterialTheme.colorScheme.onSurface,
    contentDescription = "show controls",
  )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class EntityTypeInstanceListContent(
    private val modifier: Modifier,
    private val entityTypeName: String,
    private val onSearchChange: (String) -> Unit,
    private val uiState: ListUiState,
    private val searchTermProvider: () -> String,
    private val isRefreshingState: State<Boolean>,
    private val pullToRefreshState: PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onEntityClick: (String, String) -> Unit,
    private val onFilterChange: (String) -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
    private val sheetState: androidx.compose.material3.SheetState,
    private val onBack: () -> Unit,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val onSheetSelect: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The back arrow and the controls button share the same viewModel. The controls
            // button also takes coroutineScope and sheetState.
            nrSearchTopAppBar(
                hint = "Search $entityTypeName",
                onQueryChange = onSearchChange,
                icon = Icons.Default.Close,
                iconDescription = "Clear search",
                modifier = modifier,
                navigationIcon = AppIcons.backIcon,
                onNavigate = EntityTypeInstanceListScreenBackClick(viewModel = viewModel, onBack = onBack),
                actions = { IconButtonContent(viewModel, coroutineScope, sheetState)() },
            )
            // Binding uiState to a local val lets each branch read the fields of its smart-cast
            // subtype.
            when (val state = uiState) {
                is LoadingState -> LoadingScreen(
                    state = LoadingScreenState.LOADING,
                )

                is ErrorState2 -> LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    title = state.message,
                    onRetry = state.retry,
                )

                is ShowDataState -> {
                    // The empty view needs both conditions: with isRefreshing true and zero
                    // entities the else branch still runs, so the list content and its
                    // pull-to-refresh state stay on screen.
                    if (!state.isRefreshing && state.entities.isEmpty()) {
                        val term = state.searchQuery
                        // With a non-empty search term the empty view gets a retry callback that
                        // runs the search again.
                        if (!term.isNullOrEmpty()) {
                            // Keyed on both onSearchChange and term, so a new SelectValueAction is
                            // built only when one of them changes; typing from "abc" to "abd"
                            // builds a fresh one bound to "abd".
                            val callback = remember(onSearchChange, term) {
                                SelectValueAction(onSearchChange, term)
                            }
                            LoadingScreen(
                                state = LoadingScreenState.EMPTY,
                                onRetry = callback,
                            )
                        } else {
                            // A null or empty search query gives the empty view no retry callback.
                            LoadingScreen(
                                state = LoadingScreenState.EMPTY,
                            )
                        }
                    } else {
                        // searchTerm here comes from searchTermProvider, not state.searchQuery. The
                        // two sources are read separately.
                        EntityTypeInstanceContent(
                            modifier = modifier,
                            isRefreshing = state.isRefreshing,
                            pullToRefreshState = pullToRefreshState,
                            onRefresh = onRefresh,
                            isPaging = state.isPaging,
                            endReached = state.isEndReached,
                            metricLabels = state.metricLabels,
                            useLabelsRow = state.shouldShowMetricLabels,
                            entities = state.entities,
                            onLoadMore = onLoadMore,
                            onEntityClick = onEntityClick,
                            onFilterChange = onFilterChange,
                            searchTerm = searchTermProvider(),
                            viewModel = viewModel,
                        )
                    }
                }
            }
            // The effect restarts whenever uiState stops being equal to the previous key,
            // cancelling the earlier run, so EndRefreshAction runs once per new state. Remembering
            // it per pullToRefreshState keeps one block instance across recompositions.
            androidx.compose.runtime.LaunchedEffect(
                key1 = uiState,
                block = remember(pullToRefreshState) {
                    EndRefreshAction(pullToRefreshState)
                },
            )
            // The sheet is composed only while sheetState reports it visible, so hiding the state
            // removes the ModalBottomSheet from the tree.
            if (sheetState.isVisible) {
                androidx.compose.material3.ModalBottomSheet(
                    onDismissRequest = HideSheetAction(
                        coroutineScope = coroutineScope,
                        sheetState = sheetState,
                    ),
                    sheetState = sheetState,
                    tonalElevation = 2.dp,
                ) {
                    // FilterColumnContent is built from isRefreshingState and onSheetSelect, then
                    // invoked with the sheet's ColumnScope as its receiver.
                    FilterColumnContent(isRefreshingState, onSheetSelect)(this)
                }
            }
        }
    }
}
