package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import app.icons.Icons2 as AppIcons
import uistate.ErrorState
import app.state3.ListUiState
import uistate.LoadingState
import app.state3.ShowDataState

/**
 * Composable body of the entity list screen. It stacks a search bar, one view picked from uiState,
 * and, while visible, the filter bottom sheet in a single full-size column.
 */
internal class EntityTypeInstanceListScreenLambda1(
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
    private val onSheetSelect: (EntityFilter.SheetItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The navigation and the search actions share the same viewModel. The actions also
            // take coroutineScope and sheetState.
            nrSearchTopAppBar(
                title = "Search $entityTypeName",
                backIconDescriptionResId = 2131886407,
                queryContentDescription = stringResource(2131887415),
                onQueryChange = onSearchChange,
                searchIcon = AppIcons.search,
                modifier = modifier,
                navigation = EntityTypeInstanceListNavigation(viewModel = viewModel, onBack = onBack),
                actions = EntityTypeInstanceListSearchActions(
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    sheetState = sheetState,
                ),
            )
            // Any ListUiState other than loading, error or data renders nothing below the search
            // bar.
            when (val state = uiState) {
                is LoadingState -> LoadingScreen(
                    additionalStateFlag = LoadingScreenState.LOADING,
                )

                is ErrorState -> LoadingScreen(
                    additionalStateFlag = LoadingScreenState.ERROR,
                    message = state.message,
                    onRetryCallback = state.retry,
                )

                is ShowDataState -> {
                    // The empty view shows only when no refresh is running. An empty list during a
                    // refresh still goes to the content view, which gets the live refresh flag.
                    if (!state.isRefreshing && state.entities.isEmpty()) {
                        val term = state.searchTerm
                        // With a non-empty search term, the message names the type and the term
                        // and gets a retry callback. A null or empty term falls back to the
                        // generic empty message.
                        if (!term.isNullOrEmpty()) {
                            val formattedMessage = stringResource(2131887003, entityTypeName, term)
                            // Keyed on onSearchChange and term, so the callback is rebuilt only
                            // when one of them changes, not on every recomposition.
                            val callback = remember(onSearchChange, term) {
                                EntityTypeInstanceListEmptyCallback(onSearchChange, term)
                            }
                            LoadingScreen(
                                additionalStateFlag = LoadingScreenState.EMPTY,
                                customMessage = formattedMessage,
                                onRetryCallback = callback,
                            )
                        } else {
                            LoadingScreen(
                                additionalStateFlag = LoadingScreenState.EMPTY,
                                messageResId = 2131887022,
                            )
                        }
                    } else {
                        // searchTerm here comes from searchTermProvider, not state.searchTerm. The
                        // two sources are read separately.
                        EntityTypeInstanceContent(
                            modifier = modifier,
                            isRefreshing = isRefreshingState.value,
                            pullToRefreshState = pullToRefreshState,
                            onRefresh = onRefresh,
                            isPaging = state.isPaging,
                            endReached = state.endReached,
                            metricLabels = state.metricLabels,
                            useLabelsRow = state.useLabelsRow,
                            entities = state.entities,
                            onLoadMore = onLoadMore,
                            onEntityClick = onEntityClick,
                            onFilterChange = onFilterChange,
                            searchTerm = searchTermProvider(),
                            viewModel = viewModel,
                        )
                    }
                }

                else -> {}
            }
            // Restarts each time uiState changes. The effect block is remembered per
            // pullToRefreshState, so the same instance is reused across recompositions.
            androidx.compose.runtime.LaunchedEffect(
                key1 = uiState,
                block = remember(pullToRefreshState) {
                    EntityTypeInstanceListRefreshEffect(pullToRefreshState)
                },
            )
            // The sheet is composed only while sheetState reports visible. Once hidden,
            // ModalBottomSheet leaves the composition.
            if (sheetState.isVisible) {
                androidx.compose.material3.ModalBottomSheet(
                    onDismissRequest = EntityTypeInstanceListSheetDismiss(
                        coroutineScope = coroutineScope,
                        sheetState = sheetState,
                    ),
                    sheetState = sheetState,
                    tonalElevation = 2.dp,
                ) {
                    EntityTypeInstanceListSheetContent(
                        isRefreshingState = isRefreshingState,
                        onSheetSelect = onSheetSelect,
                    )
                }
            }
        }
    }
}
