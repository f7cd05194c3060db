package com.newrelic.feature.home.ui

import accountscope.ControlItems
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter2.FilterChipData
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.AccountScopeButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.FilterChipRow
import com.newrelic.core.ui.navigation.TopBars
import com.newrelic.feature.home.R
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import entity.EntityItem
import icons.AppIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.EmptySearchState
import app.network.EmptyState
import app.network.EntitiesState
import uistate.ErrorState
import app.network.HomeUiState
import uistate.LoadingState

/**
 * Top bar, a body chosen by uiState, and an options sheet composed only while shown.
 */
@ExperimentalMaterial3Api
@Composable
internal fun HomeIndexContent(
    modifier: Modifier,
    onBack: (String) -> Unit,
    uiState: HomeUiState,
    refreshState: PullToRefreshState,
    onFilterSelected: (FilterChipData) -> Unit,
    sheetVisible: State<Boolean>,
    onSearchChanged: (String) -> Unit,
    onFavorite: (EntityItem) -> Unit,
    onToggleFavorite: (EntityItem) -> Unit,
    onRetry: () -> Unit,
    sheetState: SheetState,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    onSheetFilter: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Top App Bar with Button at Right.
        TopBars.nrSearchTopAppBar(
            title = stringResource(id = R.string.home_title),
            titleId = R.string.html_home,
            titleSubtitle = null,
            onBack = onBack,
            backIcon = AppIcons.menu,
            backButtonDescription = stringResource(id = com.newrelic.core.ui.R.string.nav_drawer_open_description),
            searchLabel = null,
            searchText = null,
            onSearchClear = null,
            onSearch = null,
            menuIcon = {
                if (scaffoldState.drawerState.isOpen) {
                    // Drawer open and close suspend while they animate, so they run in the
                    // supplied scope rather than in the click handler.
                    scope.launch { scaffoldState.drawerState.close() }
                } else {
                    scope.launch { scaffoldState.drawerState.open() }
                }
            },
            actions = {
                IconButton(
                    onClick = {
                        scope.launch {
                            // show() suspends until the sheet has animated in, so it is launched
                            // and the click returns at once.
                            sheetState.show()
                        }
                    },
                    modifier = Modifier.fillMaxHeight(),
                ) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            },
            isSearchVisible = null,
            onShowSearch = null
        )
        when (uiState) {
            // endRefresh runs during composition, so it repeats on every recomposition in this
            // state. It stops any pull indicator before the full-screen loader replaces the list.
            LoadingState -> {
                refreshState.endRefresh()
                LoadingScreen(
                    Modifier
                        .fillMaxSize(),
                    state = LoadingScreenState.LOADING
                )
            }

            is EntitiesState -> {
                // Loaded entities end the refresh indicator, then show the chips above the list.
                refreshState.endRefresh()
                FilterChipRow(
                    modifier = modifier,
                    items = uiState.chips,
                    onFilterSelected = onFilterSelected,
                )
                HomeContent(
                    uiState.entities,
                    onSearchChanged,
                    onFavorite,
                    onToggleFavorite,
                    onRetry,
                    modifier,
                    refreshState,
                    sheetVisible.value,
                )
            }

            is EmptyState -> {
                // The chips stay above the empty message, so a filter can still be changed from
                // here.
                refreshState.endRefresh()
                FilterChipRow(
                    modifier = modifier,
                    items = uiState.chips,
                    onFilterSelected = onFilterSelected,
                )
                HomeEmptyScreen(modifier, uiState.accountName)
            }

            is ErrorState -> {
                // The retry action comes from the error state itself, not from the onRetry
                // parameter.
                FilterChipRow(
                    modifier = modifier,
                    items = uiState.chips,
                    onFilterSelected = onFilterSelected,
                )
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    onRetry = uiState.retry,
                )
            }

            is EmptySearchState -> {
                // A search with no results shows neither the chip row nor any refresh handling.
                HomeEmptySearchScreen(modifier, uiState.accountName, uiState.searchTerm)
            }

            else -> {}
        }
        // The sheet is composed only while sheetState reports it visible. Dismissal hides it
        // through the same state.
        if (sheetState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = { scope.launch { sheetState.hide() } },
                sheetState = sheetState,
                tonalElevation = 2.dp,
            ) {
                // Sheet content
                controlPanel(
                    ControlPanelData(
                        filters = emptyList(),
                        title = "",
                        subtitle = null,
                        items = emptyList(),
                        content = listOf(
                            ComposableData {
                                // The chip set follows the current flag: currentScopeFilters when
                                // sheetVisible is true, allScopeFilters otherwise. The handler is
                                // remembered per onSheetFilter, so it is rebuilt only when that
                                // callback changes.
                                AccountScopeButton(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    if (sheetVisible.value) ControlItems.currentScopeFilters else ControlItems.allScopeFilters,
                                    remember(onSheetFilter) {
                                        // Map the chip selection to the account-scope flag
                                        { item: FilterItem ->
                                            if (item.key == "current") {
                                                // The "current" chip sends its negated selection.
                                                // Any other key sends the selection unchanged. For
                                                // example, "current" with isSelected true sends
                                                // false.
                                                onSheetFilter(!item.isSelected)
                                            } else {
                                                onSheetFilter(item.isSelected)
                                            }
                                        }
                                    },
                                )
                            }
                        ),
                        actions = emptyList(),
                    ),
                    {},
                    {},
                )
            }
        }
    }
}
