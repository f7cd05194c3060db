/*
 * Builds the home screen's Compose UI: the main entity list and the two empty states. HomeRoute
 * gets a Hilt view model and collects its cross-account flag into lifecycle-aware state. It also
 * registers appear and disappear breadcrumbs for the HOME workflow, then hands the state and
 * wrapped callbacks to HomeIndexScreen. HomeIndexScreen remembers the sheet, pull-to-refresh and
 * coroutine state and passes everything to HomeIndexContent inside NrBackground. HomeContent wraps
 * the grouped entity sections in a pull-to-refresh layout. HomeEmptyScreen and
 * HomeEmptySearchScreen draw the no-favourites greeting and the no-results message, and the latter
 * bolds the search query.
 */
package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.analytics.Workflow
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.NrBackground
import app.filter2.FilterChipData
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.feature.home.R
import com.newrelic.theme.icon.composableIcon as Icon
import app.icons.Icons2
import app.icons.ImageVectorIcon
import theme2.ColorTokens
import app.network.HomeUiState
import app.errors.model.ListHeader
import app.mobile.breadcrumb.MobileBreadcrumb
import entity.EntityItem

/**
 * Remembers a coroutine scope, a modal bottom sheet state and a pull-to-refresh state, so each
 * survives recomposition and is created only once per composition of this screen. All of them go
 * to HomeIndexContent under that function's own parameter names, for example isCrossAccountState
 * as sheetVisible and onRefreshContent as onRetry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun HomeIndexScreen(
    scaffoldState: ScaffoldState,
    uiState: HomeUiState,
    onSearchChanged: (String) -> Unit,
    onTrendClick: (String) -> Unit,
    modifier: Modifier,
    onHandleFavorite: (EntityItem) -> Unit,
    onSelectFilter: (FilterChipData) -> Unit,
    onSearchEntities: (String) -> Unit,
    onRefreshContent: () -> Unit,
    isCrossAccountState: State<Boolean>,
    onAccountScopeChanged: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState()
    val pullRefreshState = rememberPullToRefreshState()
    NrBackground {
        HomeIndexContent(
            modifier = modifier,
            onBack = onTrendClick,
            uiState = uiState,
            refreshState = pullRefreshState,
            onFilterSelected = onSelectFilter,
            sheetVisible = isCrossAccountState,
            onSearchChanged = onSearchChanged,
            onSearchEntities = onSearchEntities,
            onFavorite = onHandleFavorite,
            onRetry = onRefreshContent,
            sheetState = bottomSheetState,
            scaffoldState = scaffoldState,
            scope = scope,
            onSheetFilter = onAccountScopeChanged,
        )
    }
}

/**
 * Entry point that connects the home screen to its view model; the view model defaults to the
 * Hilt-provided instance scoped to the current navigation destination.
 */
@Composable
internal fun HomeRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onSearchChanged: (String, String) -> Unit,
    onTrendClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel = hiltViewModel(),
) {
    val uiState = homeViewModel.uiState
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and the
    // value reads false until the flow first emits. The State object itself is passed on, not its
    // current value.
    val isCrossAccountState = homeViewModel.accountProvider.isCrossAccountState().collectAsStateWithLifecycle(
        initialValue = false,
    )
    lifecycleListener(
        MobileBreadcrumb(Workflow.HOME.name, "Appear"),
        MobileBreadcrumb(Workflow.HOME.name, "Disappear"),
        Workflow.HOME,
    )
    // Each HomeRoute wrapper turns the view model, or the two-argument search callback, into the
    // single-function value that HomeIndexScreen expects.
    HomeIndexScreen(
        scaffoldState = scaffoldState,
        uiState = uiState.value,
        onSearchChanged = HomeRouteQueryChanged(onSearchChanged),
        onTrendClick = onTrendClick,
        modifier = modifier,
        onHandleFavorite = HomeRouteFavorited(homeViewModel),
        onSelectFilter = HomeRouteFilterSelected(homeViewModel),
        onSearchEntities = HomeRouteSearch(homeViewModel),
        onRefreshContent = HomeRouteRefresh(homeViewModel),
        isCrossAccountState = isCrossAccountState,
        onAccountScopeChanged = HomeRouteAccountScope(homeViewModel),
    )
}

/**
 * Pulling down calls onRefreshContent. The caller owns pullRefreshState, so it decides when the
 * refresh indicator shows and stops.
 */
@Composable
internal fun HomeContent(
    groupedSections: Map<ListHeader, List<EntityItem>>,
    onItemClick: (String) -> Unit,
    onHandleFavorite: (EntityItem) -> Unit,
    onRefreshContent: () -> Unit,
    modifier: Modifier,
    pullRefreshState: PullToRefreshState,
    isCrossAccountState: Boolean,
) {
    // A tapped row, or one of its violations, opens the entity by guid; the star toggles the
    // favourite. Account names show only in the cross-account scope.
    PullToRefreshLayout(
        modifier = modifier,
        state = pullRefreshState,
        onRefresh = onRefreshContent,
    ) {
        // The cross-account flag drives the expanded parameter, which is how the account-name
        // visibility described above reaches the body.
        HomeContentBody(
            sections = groupedSections,
            expanded = isCrossAccountState,
            headerContent = onItemClick,
            onItemClick = onHandleFavorite,
            onFavoriteClick = onItemClick,
        )
    }
}

/**
 * The Column uses a fresh Modifier, so it always fills the screen with a 128 dp top inset. The
 * caller's modifier is applied to each spacer and text instead, with height or padding chained
 * onto it.
 */
@Composable
public fun HomeEmptyScreen(
    modifier: Modifier,
    username: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 128.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val starIcon: ImageVector? = Icons2.Star
        Icon(
            modifier = Modifier.size(46.dp),
            // Falls back to a hexagon when the star vector is not available.
            icon = if (starIcon != null) ImageVectorIcon(starIcon) else ImageVectorIcon(Icons.Rounded.Hexagon),
            tint = ColorTokens.accent,
            contentDescription = "no favorites star",
        )
        // Chaining height onto the caller's modifier means any size or padding the caller set also
        // applies to this spacer.
        Spacer(modifier = modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.home_empty_greeting_title),
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.home_empty_greeting_text, username),
            modifier = modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
public fun HomeEmptySearchScreen(modifier: Modifier, searchText: String, searchQueryText: String) {
    // The pattern matches the literal text "**query**", because escaping stops characters in the
    // query from acting as regex syntax. It is rebuilt only when searchQueryText changes.
    val boldRegex = remember(searchQueryText) { Regex(Regex.escape("**$searchQueryText**")) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 128.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With an empty query the second format argument is "_", so no markers are added and the
        // message is shown plain, with no bold span.
        if (searchQueryText.isEmpty()) {
            val formattedText = stringResource(
                id = R.string.home_empty_search_result_text,
                searchText,
                "_",
            )
            Text(
                text = formattedText,
                modifier = modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // The query is wrapped in "**" markers before formatting, so its position can be found
            // in the localized sentence whatever word order the string resource uses.
            var formattedText = stringResource(
                id = R.string.home_empty_search_result_text,
                searchText,
                "**$searchQueryText**",
            )
            // Find the range of the first bold text that starts with "**".
            val boldMatch = boldRegex.find(formattedText)
            // Holds the bold span as start and exclusive end indices into the stripped text; only
            // one pair is ever added.
            val ranges: MutableList<Pair<Int, Int>> = mutableListOf()
            boldMatch?.let {
                // The start index stays valid after the markers are stripped, because only the
                // markers around this match are removed.
                ranges.add(Pair(it.range.first, it.range.last - 3))
            }
            // Only the markers around the query are removed, so any "**" typed by the user is
            // kept and the displayed text never shows the markers.
            val annotatedString = AnnotatedString.Builder(
                boldMatch?.let { formattedText.replaceRange(it.range, searchQueryText) }
                    ?: formattedText.replace("**", ""),
            )
            // Worked example: for query "cpu", the match "**cpu**" has 7 characters. If it starts
            // at 10, range.last is 16, and the stored end of 16 - 3 = 13 is exclusive. After the
            // markers are stripped, "cpu" sits at 10..12, so exactly the query is bolded. In
            // general the match spans the query length plus 4, so last - 3 equals start plus the
            // query length.
            for (i in ranges.indices) {
                annotatedString.addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = ranges[i].first,
                    end = ranges[i].second,
                )
            }
            // Freezes the builder into an immutable AnnotatedString, carrying the bold span when a
            // match was found and no spans otherwise.
            val finalAnnotatedString = annotatedString.toAnnotatedString()
            Text(
                text = finalAnnotatedString,
                modifier = modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
