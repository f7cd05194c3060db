/*
 * Bundles everything needed to draw the search results list into one object, so it can be invoked
 * as a composable with no arguments. Invoking it forwards the list state, results, optional
 * header, item content, pagination state, tracker and modifier unchanged to SearchResultsList.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pribeto.basemodels.favorite.Entity
import app.ui.state2.PaginationState
import analytics.reporting.ReportingPair

/**
 * Content wrapper for search results list.
 */
class SearchResultsListContent(
    private val listState: LazyListState,
    private val results: List<Entity>,
    private val headerContent: (@Composable () -> Unit)?,
    private val itemContent: @Composable () -> Unit,
    private val searchState: PaginationState,
    private val tracker: ReportingPair,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // listState is passed in, so the scroll position belongs to whoever created it.
        SearchResultsList(
            listState = listState,
            results = results,
            headerContent = headerContent,
            itemContent = itemContent,
            searchState = searchState,
            tracker = tracker,
            modifier = modifier
        )
    }
}
