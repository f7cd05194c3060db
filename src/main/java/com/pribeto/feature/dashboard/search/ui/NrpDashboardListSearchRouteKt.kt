/*
 * Builds the dashboard search screen. The route composable seeds the view model with the query and
 * count it was opened with, watches the current back stack entry for a filter Pair returned under
 * "nav_return_key_applied_filters", and renders from view model state. Values flow down from view
 * model State and Flow objects into NrpDashboardSearchScreen and then into
 * NrpDashboardSearchScreenContent, and user events flow back up as view model method references.
 * The other composables draw the pieces: result rows with a favourite star, a recent-search list
 * with a clear-all header, and the empty-result message. Filters are a Pair of a String and an Int
 * throughout.
 */
package com.pribeto.feature.dashboard.search.ui


import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.search.SearchState
import app.ui.state2.IconResource
import app.ui.state2.PaginationState
import app.ui.state2.VectorIcon
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.theme.NrpTheme
import kotlinx.coroutines.launch
import palette.ColorPalette
import com.pribeto.feature.dashboard.details.ui.NrpErrorState
import analytics.reporting.ReportingPair
import androidx.lifecycle.getLiveData
import com.pribeto.feature.dashboard.R
import text.TextConfig
import tracking.AnalyticsLogger
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton

/**
 * Glues navigation, the view model and the screen together. The query and count arguments only
 * seed the filters, and later filter changes arrive through the saved state handle.
 */
@Composable
fun NrpDashboardListSearchRoute(
    controller: NavController,
    onBack: () -> Unit,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    content: (Entity, Int) -> Unit,
    analytics: (String, String, String, String, Any?) -> Unit,
    query: String,
    count: Int,
    modifier: Modifier = Modifier,
    viewModel: NrpDashboardListSearchViewModel = hiltViewModel(),
) {
    // The Unit key makes this run once each time the route enters composition. When the view model
    // is already marked searchInProgress, applyInitialSearch leaves its filters alone.
    LaunchedEffect(Unit) {
        applyInitialSearch(viewModel, query, count)
    }

    // If there is no current back stack entry, the chain yields null, and savedFilters then stays
    // null.
    val liveData = controller.currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<Pair<String, Int>>("nav_return_key_applied_filters")
    // observeAsState without an initial value yields null until the LiveData holds a value. Each
    // new value recomposes the route and restarts the effect below.
    val savedFilters = liveData?.observeAsState()?.value

    // This re-runs on every new savedFilters value, including the initial null. applySavedFilters
    // must therefore accept null.
    LaunchedEffect(savedFilters) {
        applySavedFilters(savedFilters, viewModel, controller)
    }

    // The State objects are read with .value during composition, so changes to search state,
    // query, loading flags or canLoadMore recompose the screen.
    val state = viewModel.uiState
    val canLoadMore = viewModel.canLoadMore.value
    // appliedFiltersFlow is collected as Compose state and reaches the content as recentSearch.
    val appliedfilters by viewModel.appliedFiltersFlow.collectAsState()
    // The telemetry manager from the composition local is passed down as the screen's pageConfig.
    val tracker = TelemetryCompositionLocals.LocalTelemetryManager.current
    NrpBaseScreen(screenName = ScreenNames.DASHBOARD_SEARCH, label = "Dashboard List") {
        // The favourite callback changes an (Entity, Boolean) call into onFavoriteClicked(guid,
        // flag). Retry calls updateAppliedFilters. A new PaginationState is built on every
        // recomposition from isLoadingMore, canLoadMore and onLoadMore.
        NrpDashboardSearchScreen(
            searchState = state.value,
            query = viewModel.searchQuery.value,
            onQueryChange = viewModel::onSearchQueryChanged,
            onFavoriteChanged = { entity, isFavorite -> viewModel.onFavoriteClicked(entity.guid, isFavorite) },
            onBack = onBack,
            onClear = viewModel::clearRecentSearches,
            onEntityClick = content,
            onRetry = viewModel::updateAppliedFilters,
            tracker = PaginationState(viewModel.isLoadingMore.value, canLoadMore, viewModel::onLoadMore),
            savedFilters = appliedfilters,
            modifier = modifier,
            pageConfig = tracker,
            analytics = analytics,
        )
    }
}

/**
 * The name takes all space left over by the star button. The opt-in is needed for
 * LocalMinimumInteractiveComponentEnforcement.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardListSearchItem(
    item: Entity,
    onFavoriteChanged: (Entity, Boolean) -> Unit,
    analytics: ReportingPair,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name draws no text, so the row holds only the star.
        item.name?.let {
            NrpText(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                textConfig = TextConfig(
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        val favIcon: ImageVector
        val tint: Color
        val desc: String
        // Favourites get a filled star in a fixed colour. Other items get an outlined star in the
        // theme's onSurfaceVariant colour, and each case has its own content description.
        if (item.isFavorite) {
            favIcon = Icons.Filled.Star
            tint = Color(0xFFFFC107)
            desc = "Remove from favorites"
        } else {
            favIcon = Icons.Outlined.StarOutline
            tint = MaterialTheme.colorScheme.onSurfaceVariant
            desc = "Add to favorites"
        }

        // Turning off minimum interactive enforcement keeps the IconButton from being padded out
        // to the minimum touch target inside this row.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            // The callback gets the inverted flag: for an item with isFavorite true, it is called
            // with (item, false).
            IconButton(onClick = { onFavoriteChanged(item, !item.isFavorite) }) {
                Icon(imageVector = favIcon, contentDescription = desc, tint = tint)
            }
        }
    }
}

/**
 * Centres a 120 dp placeholder image above italic, centred text inside padding on both the Box and
 * the Column.
 */
@Composable
fun EmptyResultState(
    query: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NrpImage(
                content = IconResource(resId = R.drawable.noresultsavailable),
                label = "No results",
                modifier = Modifier.size(120.dp)
            )
            // The newline puts the query on its own line: for query "cpu" the text reads "No
            // results found for" and then "cpu".
            NrpText(
                text = "No results found for\n$query",
                textConfig = TextConfig(
                    lineHeight = 20.sp,
                    color = ColorPalette.secondaryText,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Center
                ),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Renames the route's callbacks for NrpDashboardSearchScreenContent. onQueryChange serves both
 * typing and recent-search selection, so picking a recent entry acts the same as typing it.
 */
@Composable
fun NrpDashboardSearchScreen(
    searchState: SearchState,
    query: String,
    onQueryChange: (String) -> Unit,
    onFavoriteChanged: (Entity, Boolean) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onEntityClick: (Entity, Int) -> Unit,
    onRetry: () -> Unit,
    tracker: PaginationState,
    savedFilters: Pair<String, Int>,
    modifier: Modifier,
    pageConfig: ReportingPair,
    analytics: (String, String, String, String, Any?) -> Unit,
) {
    // The list state is remembered here, above the content, so its scroll position survives
    // recompositions of the content.
    val listState = rememberLazyListState()
    // Light colours and no dynamic colour are forced for everything inside, whatever the system
    // theme.
    NrpTheme(darkTheme = false, dynamicColor = false) {
        NrpDashboardSearchScreenContent(
            modifier = modifier,
            state = searchState,
            query = query,
            onTextChanged = onQueryChange,
            onBackClick = onBack,
            onRecentSelected = onQueryChange,
            onClearAll = onClear,
            onResultClick = onEntityClick,
            onResultAction = onFavoriteChanged,
            pagination = tracker,
            reportingPair = pageConfig,
            lazyListState = listState,
            onRetry = onRetry,
            recentSearch = savedFilters,
            analytics = analytics,
        )
    }
}

/**
 * Draws one recent search as a clock icon, an 8 dp gap and the text.
 */
@Composable
fun RecentSearchItem(item: String, onClick: () -> Unit) {
    // clickable comes after padding, so only the area inside the padding responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NrpImage(
            content = VectorIcon(
                imageVector = Icons.Outlined.AccessTime,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            label = "",
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        NrpText(
            text = item,
            textConfig = TextConfig(
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * Shows a "Recent search" header with a clear-all button, followed by the entries.
 */
@Composable
fun RecentSearchList(
    recentSearches: List<String>,
    onItemSelected: (String) -> Unit,
    onClearAll: () -> Unit,
    tracker: ReportingPair,
) {
    // An empty list draws nothing at all, including no header and no clear-all button.
    if (recentSearches.isNotEmpty()) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NrpText(
                    text = "Recent search",
                    textConfig = TextConfig(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
                // The weighted spacer pushes ClearAllButton to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                ClearAllButton(onClick = onClearAll)
            }
            // Each entry passes its own string to onItemSelected.
            NrpList(
                items = recentSearches,
                itemContent = { RecentSearchItem(it) { onItemSelected(it) } }
            )
        }
    }
}

/**
 * Draws paged search results, one DashboardListSearchItem per entity. A tap on a row reports the
 * entity together with its position.
 */
@Composable
fun SearchResultsList(
    listState: LazyListState,
    searchResults: List<Entity>,
    onEntityClick: (Entity, Int) -> Unit,
    onHeaderClick: (Entity, Boolean) -> Unit,
    tracker: PaginationState,
    pageConfig: ReportingPair,
    modifier: Modifier = Modifier,
) {
    // This reads the system setting directly, not the darkTheme value given to NrpTheme above.
    val darkTheme = isSystemInDarkTheme()
    // Each row's index comes from indexOf, which scans the list and returns the first equal
    // entity. With three results, lastIndex is 2, so dividers appear after indices 0 and 1.
    NrpList(
        modifier = modifier,
        items = searchResults,
        state = listState,
        itemContent = { entity ->
            val index = searchResults.indexOf(entity)
            DashboardListSearchItem(
                item = entity,
                onFavoriteChanged = onHeaderClick,
                analytics = pageConfig,
                modifier = Modifier.clickable { onEntityClick(entity, index) }
            )
            // Divider after item except last; darkTheme picks its colour.
            if (index < searchResults.lastIndex) {
                // Vertical padding of 4 dp on each side adds 8 dp between rows on top of the
                // divider's 1 dp.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                    thickness = 1.dp,
                    color = if (darkTheme) ColorPalette.highlightColor else Color(0xFFE7E9EA)
                )
            }
        },
        paginationState = tracker
    )
}

// Sets the initial filters only the first time
private suspend fun applyInitialSearch(
    viewModel: NrpDashboardListSearchViewModel,
    initialQuery: String,
    initialFavoritesCount: Int,
) {
    // The pair holds the navigation query and count in the same shape as the filters coming back
    // from the saved state.
    val filters = Pair(initialQuery, initialFavoritesCount)
    // Only the first call per view model writes, because it sets searchInProgress. Later calls,
    // for example on re-entering composition, keep the filters already in place.
    if (!viewModel.searchInProgress) {
        // This only stores the filters and starts no search itself.
        viewModel.appliedFilters.value = filters
        viewModel.searchInProgress = true
    }
}

// Applies filters returned from the filter screen and clears them from the back stack entry
private suspend fun applySavedFilters(
    savedStateHandleFilters: Pair<String, Int>?,
    viewModel: NrpDashboardListSearchViewModel,
    navController: NavController,
) {
    // A null value does nothing, which covers the initial null from observeAsState.
    savedStateHandleFilters?.let { filters ->
        viewModel.appliedFilters.value = filters
        val query = viewModel.searchQuery.value
        // The filters are stored whatever the query is, but a refresh runs only for a query of at
        // least three characters that is not blank. "ab" is skipped, "cpu" refreshes, and three
        // spaces pass the length check but fail isNotBlank.
        if (query.isNotBlank() && query.length >= 3) {
            // Pagination is reset before the refresh is launched.
            viewModel.resetPagination()
            // Launching on viewModelScope rather than in the effect's own scope means the refresh
            // is not cancelled when savedFilters changes or the route leaves composition.
            viewModel.viewModelScope.launch {
                viewModel.updateAppliedFilters()
            }
        }
        // The key is removed after the filters are applied, so a later read of this key on the
        // entry finds nothing.
        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("nav_return_key_applied_filters")
    }
}
