/*
 * Shows the classic dashboard list with search, paging, pull-to-refresh and a favourite star on
 * each row. DashboardListRoute reads the view model's current ScreenState and binds its methods as
 * callbacks. DashboardListScreen picks loaded, error, loading or empty content from that state,
 * and DashboardContent draws the rows. Data flows one way: each callback only asks the view model
 * to act, and the visible change comes back as a new ScreenState. Paging depends on the state's
 * isLoadingMore and isEndReached flags to stop repeated next-page requests.
 */
package com.newrelic.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.entity.domain.Entity.DashboardEntity
import com.newrelic.core.ui.list.ListItemWithButton
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.text.SearchField
import com.newrelic.theme.NrTheme
import screenstate.ErrorScreenState
import screenstate.LoadedScreenState
import screenstate.PlaceholderScreenStates
import screenstate.ScreenState

/**
 * Route for the classic dashboard list: the view model comes from the object graph when the caller
 * passes none, and its methods are bound as the screen's callbacks. windowSizeClass is only handed
 * on by the caller's graph.
 */
@Composable
fun DashboardListRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    dashboardCard: (String, String) -> Unit,
    modifier: Modifier? = null,
    onAction: () -> Unit,
    dashboardListViewModel: DashboardListViewModel? = null,
) {
    // A view model passed in is used as is, and Hilt is not asked for one.
    val viewModel = dashboardListViewModel ?: hiltViewModel<DashboardListViewModel>()
    // Reading the state value here subscribes this scope, so a new list state recomposes the route.
    val uiState = viewModel.uiState.value
    // A null modifier falls back to the plain Modifier. isNrpFeatureEnabled is read on each
    // composition, so the switch row follows its current value.
    DashboardListScreen(
        scaffoldState = scaffoldState,
        uiState = uiState,
        dashboardCard = dashboardCard,
        modifier = modifier ?: Modifier,
        onSearch = viewModel::searchDashboards,
        onFavoriteClick = viewModel::onFavoriteClicked,
        onLoadMore = viewModel::getNextPage,
        onRefresh = viewModel::refreshList,
        onNewUiClick = onAction,
        onNewUiEnabled = viewModel::switchToNrpDashboard,
        nrpDashboardEnabled = viewModel.isNrpFeatureEnabled,
    )
}

/**
 * The search field, the "New UI" switch when the new dashboards are enabled, and the list, its
 * error with a retry, or its loading and empty placeholders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardListScreen(
    scaffoldState: ScaffoldState,
    uiState: ScreenState,
    dashboardCard: (String, String) -> Unit,
    modifier: Modifier,
    onSearch: (String) -> Unit,
    onFavoriteClick: (DashboardEntity) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onNewUiClick: () -> Unit,
    onNewUiEnabled: () -> Unit,
    nrpDashboardEnabled: Boolean,
) {
    // This is remembered here rather than in DashboardContent, so it persists while the list is
    // swapped out for the loading, error or empty content.
    val pullState = rememberPullToRefreshState()
    // The list always draws in the light scheme without dynamic colour, whatever the system theme
    // is.
    NrTheme(darkTheme = false, dynamicColor = false) {
        Column(modifier = modifier.fillMaxSize()) {
            // Only a loaded state carries a query, so in every other state the field shows no
            // text.
            val query = (uiState as? LoadedScreenState<*>)?.query.orEmpty()
            // Clearing goes through the same search callback as typing, so the view model has one
            // entry point for the query.
            SearchField(
                text = query,
                onSearch = onSearch,
                onClearClick = { onSearch("") },
                colorForSearchIcon = Color.Gray,
            )
            // Switching on stores the choice, then hands over to the new list.
            if (nrpDashboardEnabled) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = "New UI")
                    // checked is fixed at false, so the switch renders off on every composition
                    // and only a change to on triggers anything.
                    Switch(
                        checked = false,
                        onCheckedChange = { switchOn ->
                            if (switchOn) {
                                onNewUiEnabled()
                                onNewUiClick()
                            }
                        },
                    )
                }
            }
            // The loaded state is matched by type with a star projection because its item type is
            // not known here. The two placeholder states are matched as single objects.
            when (uiState) {
                is LoadedScreenState<*> -> {
                    // The cast is not checked at runtime, so a list holding other element types
                    // would fail only when a row reads an element as DashboardEntity.
                    @Suppress("UNCHECKED_CAST")
                    DashboardContent(
                        pullState = pullState,
                        onRefresh = onRefresh,
                        isLoading = uiState.isLoading,
                        isLoadingMore = uiState.isLoadingMore,
                        isEndReached = uiState.isEndReached,
                        items = uiState.items as List<DashboardEntity>,
                        onLoadMore = onLoadMore,
                        dashboardCard = dashboardCard,
                        onFavoriteClick = onFavoriteClick,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                is ErrorScreenState -> Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = uiState.message)
                    // The retry action comes from the error state itself, so that state decides
                    // what runs again.
                    TextButton(onClick = uiState.retry) { Text(text = "Retry") }
                }
                PlaceholderScreenStates.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                PlaceholderScreenStates.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "No dashboards found")
                }
            }
        }
    }
}

/**
 * The dashboards inside the pull-to-refresh layout, each with its favourite star. Reaching the last
 * row asks for the next page until the end is reached. The list state is remembered, so the scroll
 * position survives recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardContent(
    pullState: PullToRefreshState,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    isEndReached: Boolean,
    items: List<DashboardEntity>,
    onLoadMore: () -> Unit,
    dashboardCard: (String, String) -> Unit,
    onFavoriteClick: (DashboardEntity) -> Unit,
    modifier: Modifier,
) {
    // The scroll position lasts only while DashboardContent stays composed. A switch to the
    // loading, error or empty branch drops this state, and the list starts again from the top.
    val listState = rememberLazyListState()
    // The refresh indicator follows the state's isLoading flag rather than the pull gesture, so it
    // stays visible until the view model clears that flag.
    PullToRefreshLayout(modifier = modifier, state = pullState, onRefresh = onRefresh, isRefreshing = isLoading) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Keys in a lazy list must be unique, so each guid may appear only once in items.
            items(items, key = { it.guid }) { entity ->
                ListItemWithButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    header = entity.name,
                    content = {},
                    button = {
                        IconButton(onClick = { onFavoriteClick(entity) }) {
                            // The star shows the entity as it is in the current state. A tap
                            // passes the whole entity, and the icon changes only when a new state
                            // arrives with isFavorite flipped.
                            Icon(
                                imageVector = if (entity.isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline,
                                contentDescription = if (entity.isFavorite) "Remove from favorites" else "Add to favorites",
                            )
                        }
                    },
                    onClick = { dashboardCard(entity.guid, "") },
                )
                // This runs inside a row, so the list is never empty when last() is called.
                // Equality with the last element marks the final row.
                if (entity == items.last() && !isEndReached && !isLoadingMore) {
                    // The effect is keyed on the list size, so one page fires once. For example,
                    // with 20 rows the last row requests a page. isLoadingMore then removes the
                    // effect, and when 40 rows arrive the new last row fires again under key 40.
                    LaunchedEffect(items.size) { onLoadMore() }
                }
            }
            // The spinner row is added after the last dashboard. While it shows, the check above
            // keeps the last row from asking for another page.
            if (isLoadingMore) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            // This item always comes last, after the rows and any loading-more spinner.
            item { DashboardListScreenLambda2() }
        }
    }
}
