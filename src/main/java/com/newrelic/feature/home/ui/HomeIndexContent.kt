/*
 * Builds the home screen: a search app bar on top, then a body chosen by the current HomeUiState,
 * plus an optional bottom sheet for account scope. Typed text goes to onSearchEntities and is also
 * kept locally, so the trailing button can hand it to onBack. The drawer and the sheet are driven
 * through suspend calls launched on the given scope, because their open, close, show and hide
 * animate. Loaded, empty and error states share a filter chip row above their body; loading and
 * empty-search states do not. A choice made in the sheet becomes a single Boolean passed to
 * onSheetFilter.
 */
package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.feature.home.R
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import controls.ControlItems
import entity.EntityItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.EmptySearchState
import app.network.EmptyState
import app.network.EntitiesState
import app.network.ErrorState
import app.network.HomeUiState
import app.network.LoadingState

/**
 * Holds no screen state beyond the search text; uiState, sheetVisible and the sheet and scaffold
 * states all come from the caller, and every user action leaves through one of the callbacks.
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
    onSearchEntities: (String) -> Unit,
    onFavorite: (EntityItem) -> Unit,
    onRetry: () -> Unit,
    sheetState: SheetState,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    onSheetFilter: (Boolean) -> Unit,
) {
    // Stacks the bar, chips and body from the top within the caller's modifier; the sheet is
    // declared inside it but appears as a modal over the screen.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The last text typed in the search bar, handed to the mic (Ask AI) as its prompt.
        var query by remember { mutableStateOf("") }
        // Top App Bar with Button at Right.
        nrSearchTopAppBar(
            hint = stringResource(id = R.string.home_title),
            onQueryChange = {
                query = it
                onSearchEntities(it)
            },
            icon = Icons.Default.Close,
            iconDescription = "Clear search",
            onTrailing = { onBack(query) },
            content = { Icon(Icons.Default.Mic, contentDescription = "Ask AI") },
            navigationIcon = Icons.Default.Menu,
            navigationDescription = stringResource(id = R.string.nav_drawer_open_description),
            onNavigate = {
                if (scaffoldState.drawerState.isOpen) {
                    // drawerState.close and open are suspend functions that animate, so they run
                    // in a coroutine on scope rather than directly in the click handler.
                    scope.launch { scaffoldState.drawerState.close() }
                } else {
                    scope.launch { scaffoldState.drawerState.open() }
                }
            },
            actions = {
                IconButton(
                    onClick = {
                        scope.launch {
                            // show is also a suspend call; it is launched rather than awaited, so
                            // the click returns at once.
                            sheetState.show()
                        }
                    },
                    modifier = Modifier.fillMaxHeight(),
                ) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            },
        )
        // Each state picks its own body; any HomeUiState not matched here draws nothing below the
        // app bar.
        when (uiState) {
            // The full-screen loader replaces the list; the pull indicator shows only while pulled.
            LoadingState -> {
                LoadingScreen(
                    Modifier
                        .fillMaxSize(),
                    state = LoadingScreenState.LOADING
                )
            }

            is EntitiesState -> {
                // Loaded entities show the chips above the list.
                FilterChipRow(
                    modifier = modifier,
                    chips = uiState.chips,
                    onChipClick = onFilterSelected,
                )
                // Reading sheetVisible.value here subscribes this composition to it, so the list
                // recomposes when the flag changes.
                HomeContent(
                    uiState.entities,
                    onSearchChanged,
                    onFavorite,
                    onRetry,
                    modifier,
                    refreshState,
                    sheetVisible.value,
                )
            }

            is EmptyState -> {
                FilterChipRow(
                    modifier = modifier,
                    chips = uiState.chips,
                    onChipClick = onFilterSelected,
                )
                HomeEmptyScreen(modifier, uiState.accountName)
            }

            is ErrorState -> {
                FilterChipRow(
                    modifier = modifier,
                    chips = uiState.chips,
                    onChipClick = onFilterSelected,
                )
                // Retry here uses the state's own retry action, not the onRetry parameter, which
                // only HomeContent receives.
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    onRetry = uiState.retry,
                )
            }

            is EmptySearchState -> {
                // An empty search result shows no chip row, only the account name and the term
                // that matched nothing.
                HomeEmptySearchScreen(modifier, uiState.accountName, uiState.searchTerm)
            }

            else -> {}
        }
        // The sheet is composed only while sheetState reports it visible; dismissing it hides it
        // through the same scope.
        if (sheetState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = { scope.launch { sheetState.hide() } },
                sheetState = sheetState,
                tonalElevation = 2.dp,
            ) {
                // Sheet content
                controlPanel(
                    ControlPanelData(
                        filters = null,
                        globalFilterString = "",
                        currentTime = null,
                        navigationButtonItems = emptyList(),
                        localComposableControls = listOf(
                            ComposableData {
                                // The offered filters depend on sheetVisible: currentScopeFilters
                                // while it is true, allScopeFilters otherwise. The handler is
                                // remembered per onSheetFilter, so the button gets the same lambda
                                // across recompositions until that callback changes.
                                AccountScopeButton(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    if (sheetVisible.value) ControlItems.currentScopeFilters else ControlItems.allScopeFilters,
                                    remember(onSheetFilter) {
                                        // Map the chip selection to the account-scope flag
                                        { item: FilterItem ->
                                            if (item.key == "current") {
                                                // Selecting the "current" item reports the opposite
                                                // of its selection: current selected sends false,
                                                // current cleared sends true.
                                                onSheetFilter(!item.isSelected)
                                            } else {
                                                // Any other key passes its selection through
                                                // unchanged, so an item with isSelected true sends
                                                // true.
                                                onSheetFilter(item.isSelected)
                                            }
                                        }
                                    },
                                )
                            }
                        ),
                    ),
                    {},
                    {},
                )
            }
        }
    }
}
