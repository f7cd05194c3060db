/*
 * Lays out the search screen as a column with a header row on top and a body below. The header
 * holds a back button, the search field, and a filter button with a count badge; the body is
 * chosen from the current SearchState. The composable holds no state of its own: the query,
 * pagination, list scroll state and every user action come from the caller and go back to it
 * through parameters and callbacks.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.baseViews.searchBars.NrpSearchBar
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.feature.dashboard.details.ui.NrpErrorState
import com.pribeto.feature.dashboard.list.ui.LoadingStateWithShimmer
import analytics.reporting.ReportingPair as NrpReportingPair
import com.pribeto.basemodels.favorite.Entity
import app.search.EmptyState
import app.search.ErrorState2 as ErrorState
import app.search.LoadingState
import app.search.SearchState
import app.search.ShowRecentState
import app.search.ShowResultsState
import text.TextConfig
import app.ui.state2.PaginationState
import app.ui.state2.VectorIcon

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement, used around the filter
 * button, is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpDashboardSearchScreenContent(
    modifier: Modifier,
    state: SearchState,
    query: String,
    onTextChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onRecentSelected: (String) -> Unit,
    onClearAll: () -> Unit,
    onResultClick: (Entity, Int) -> Unit,
    onResultAction: (Entity, Boolean) -> Unit,
    pagination: PaginationState,
    reportingPair: NrpReportingPair,
    lazyListState: LazyListState,
    onRetry: () -> Unit,
    recentSearch: Pair<*, Int>,
    analytics: (String, String, String, String, Any?) -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    Column(
        modifier
            .fillMaxSize()
            .background(scheme.surface)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Start padding is 0 and end padding is 16.dp, so the back button sits against the left
        // edge while the filter box keeps a margin from the right.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NrpImageButton(
                image = VectorIcon(Icons.AutoMirrored.Filled.ArrowBack, scheme.onSurface),
                contentDescription = "Back",
                onClick = { onBackClick() },
            )

            // The bar shows the caller's query, and its onSearch is wired straight to
            // onTextChanged. weight(1f) gives it all the width that the back button, the spacer
            // and the filter box leave over.
            NrpSearchBar(
                query = query,
                onSearch = onTextChanged,
                modifier = Modifier.weight(1f),
                placeholder = "Search by entity name",
                textConfig = TextConfig(fontSize = 14.sp, fontWeight = FontWeight.Medium),
                trailingIcon = {
                    // Clears the current query
                    if (query.isNotEmpty()) {
                        // Shown only while the query is non-empty. A tap sends an empty string
                        // through onTextChanged, the same path that typed edits take, so the
                        // caller is the one that clears the query.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.clickable { onTextChanged("") },
                        )
                    }
                },
            )

            Spacer(Modifier.width(12.dp))

            // Counter

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Turning off minimum interactive size enforcement keeps Material 3 from padding
                // the filter button out to its minimum touch target, so the badge is placed
                // against the button's own bounds.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // The value returned by FilterButton(analytics, recentSearch) is invoked at
                    // once to emit the button.
                    FilterButton(analytics, recentSearch)()
                }
                val count = recentSearch.second

                // The badge appears only for a positive count. With recentSearch.second = 3 it
                // shows "3"; with 0 nothing is drawn over the button.
                if (count > 0) {
                    // The 18.dp circle is aligned to the box's top-right corner and shifted 4.dp
                    // right and 4.dp up so it overlaps that corner. The background comes after the
                    // offset so the circle moves with it, and wrapContentSize centres the text
                    // inside. Equal fontSize and lineHeight, with font padding off, keep the digit
                    // vertically centred.
                    NrpText(
                        text = count.toString(),
                        textConfig = TextConfig(
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 11.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),

                        modifier = Modifier
                            .size(18.dp)
                            .offset(x = 4.dp, y = (-4).dp)
                            .align(Alignment.TopEnd) // within the Box
                            .background(MaterialTheme.colorScheme.primary, shape = CircleShape)
                            .wrapContentSize(Alignment.Center)
                           ,
                    )
                }
            }
        }

        // Only the body below the header changes with the state; the header row stays in place for
        // every state.
        when (state) {
            is LoadingState -> LoadingStateWithShimmer(Modifier.padding(top = 16.dp))

            is ShowRecentState -> RecentSearchList(
                recentSearches = state.recentSearches,
                onItemSelected = onRecentSelected,
                onClearAll = onClearAll,
                tracker = reportingPair
            )

            is ShowResultsState -> {
                // The LazyListState comes from the caller, so the scroll position lives as long as
                // the caller keeps it. It is not lost when this branch leaves composition and
                // later comes back.
                SearchResultsList(
                    lazyListState,
                    state.dashboards,
                    onResultClick,
                    onResultAction,
                    pagination,
                    reportingPair,
                )
            }

            is EmptyState -> EmptyResultState(query)
            is ErrorState -> NrpErrorState(
                message = state.message,
                onRetry = onRetry,
            )
        }



    }
}
