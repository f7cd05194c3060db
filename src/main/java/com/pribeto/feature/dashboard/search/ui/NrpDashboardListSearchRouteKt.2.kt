package com.pribeto.feature.dashboard.search.ui

import tracking.AnalyticsLogger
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
import androidx.navigation.NavController
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.theme.NrpTheme
import palette.ColorPalette
import app.search.SearchState
import telemetry.SearchPageConfig
import text.TextConfig
import app.ui.state2.IconResource
import app.ui.state2.PaginationState
import app.ui.state2.VectorIcon

@Composable
fun NrpDashboardListSearchRoute(
    controller: NavController,
    onBack: () -> Unit,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    content: (Entity, Int) -> Unit,
    analytics: AnalyticsLogger,
    query: String,
    count: Int,
    modifier: Modifier = Modifier,
    viewModel: NrpDashboardListSearchViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the search loads once when this route enters composition. Later changes to
    // query or count do not trigger a reload.
    LaunchedEffect(Unit) {
        viewModel.LoadSearch(query = query, count = count)
    }

    // Another destination hands filters back through this entry's savedStateHandle under this key.
    // This is null when there is no back stack entry or nothing has been stored.
    val liveData = controller.currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<Pair<*, *>>("nav_return_key_applied_filters")
    val savedFilters = liveData?.observeAsState()?.value

    // This re-runs on every new savedFilters value, including the initial null. ApplySavedFilters
    // must therefore accept null.
    LaunchedEffect(savedFilters) {
        viewModel.ApplySavedFilters(savedFilters, controller)
    }

    val state = viewModel.uiState
    val canLoadMore = viewModel.canLoadMore.value
    val appliedfilters by viewModel.appliedFiltersFlow.collectAsState()
    val tracker = TelemetryCompositionLocals.LocalTelemetryManager.current
    // Telemetry tags this screen with the dashboard search screen name and a fixed subscreen
    // label.
    NrpBaseScreen(screenName = ScreenNames.DASHBOARD_SEARCH, subscreenName = "Dashboard List") {
        NrpDashboardListSearchContent(
            viewModel,
            canLoadMore,
            content,
            analytics,
            modifier,
            tracker,
            state,
            viewModel.searchQuery,
            appliedfilters,
            viewModel.isLoadingMore,
            controller,
            onBack
        )
    }
}

@Composable
fun DashboardListSearchItem(
    item: Entity,
    onFavoriteChanged: (Entity, Boolean) -> Unit,
    analytics: SearchPageConfig,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no name, nothing takes the weighted width, so the star moves to the start of the
        // row.
        item.name?.let {
            NrpText(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                config = TextConfig(
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                ),
                textStyle = MaterialTheme.typography.bodyMedium
            )
        }

        val favIcon: ImageVector
        val tint: Color
        val desc: String
        // The description names the action a tap performs, so it is the opposite of the current
        // favorite state.
        if (item.isFavorite) {
            favIcon = Icons.Filled.Star
            tint = Color(0xFFFFC107)
            desc = "Remove from favorites"
        } else {
            favIcon = Icons.Outlined.StarOutline
            tint = MaterialTheme.colorScheme.onSurfaceVariant
            desc = "Add to favorites"
        }

        // Turns off Material3's minimum touch-target padding, so the star keeps its own size and
        // the row height is set by its 12.dp vertical padding.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            DashboardListSearchItemContent(favIcon, tint, desc, item, analytics, onFavoriteChanged)
        }
    }
}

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
            // The image has a fixed 120.dp size, so it does not scale with the available space.
            NrpImage(
                imageState = IconResource(drawableRes = R.drawable.noresultsavailable),
                contentDescription = "No results",
                modifier = Modifier.size(120.dp)
            )
            // The query goes on its own line. An empty query leaves only the first line visible.
            NrpText(
                text = "No results found for\n$query",
                config = TextConfig(
                    lineHeight = 20.sp,
                    color = ColorPalette.secondaryText,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Center
                ),
                textStyle = MaterialTheme.typography.titleMedium
            )
        }
    }
}

@Composable
fun NrpDashboardSearchScreen(
    searchState: SearchState,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String, Boolean) -> Unit,
    onFavoriteChanged: (Entity) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onEntityClick: (Entity, Int) -> Unit,
    onRetry: () -> Unit,
    tracker: PaginationState,
    analytics: AnalyticsLogger,
    savedFilters: Pair<*, *>?,
    modifier: Modifier,
    pageConfig: SearchPageConfig,
) {
    // Created here so the scroll position survives recomposition of DashboardSearchContent.
    val listState = rememberLazyListState()
    // Always light and without dynamic color, whatever the system theme is.
    NrpTheme(darkTheme = false, dynamicColor = false) {
        DashboardSearchContent(
            modifier,
            searchState,
            query,
            onQueryChange,
            onSearch,
            onClear,
            onBack,
            listState,
            onFavoriteChanged,
            onEntityClick,
            onRetry,
            tracker,
            savedFilters,
            analytics,
            pageConfig
        )
    }
}

@Composable
fun RecentSearchItem(item: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NrpImage(
            imageState = VectorIcon(
                imageVector = Icons.Outlined.AccessTime,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        NrpText(
            text = item,
            config = TextConfig(
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
fun RecentSearchList(
    recentSearches: List<String>,
    onItemSelected: (String) -> Unit,
    onClearAll: () -> Unit,
    tracker: SearchPageConfig,
) {
    // An empty list renders nothing at all, including whatever clear-all control
    // RecentSearchListItems provides.
    if (recentSearches.isNotEmpty()) {
        NrpList(
            content = {
                RecentSearchListItems(
                    recentSearches,
                    onClearAll,
                    tracker,
                    onItemSelected
                )
            }
        )
    }
}

@Composable
fun SearchResultsList(
    listState: LazyListState,
    searchResults: List<Entity>,
    onEntityClick: (Entity, Int) -> Unit,
    onHeaderClick: (Entity, Int) -> Unit,
    tracker: PaginationState,
    pageConfig: SearchPageConfig,
    modifier: Modifier = Modifier,
) {
    // This reads the device setting, not the theme. It can be true even under the light-only
    // NrpTheme applied in NrpDashboardSearchScreen.
    val darkTheme = isSystemInDarkTheme()
    NrpList(
        items = searchResults,
        listState = listState,
        itemContent = {
            SearchResultsListItems(
                onEntityClick,
                pageConfig,
                searchResults,
                darkTheme,
                onHeaderClick
            )
        },
        pagination = tracker
    )
}
