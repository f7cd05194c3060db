/*
 * Fills a lazy list with the recent-search section: one header item that carries the optional
 * clear-all callback, then one item per search string. Each row is drawn by
 * RecentSearchItemContent, which gets the same list for both its entries and its divider check.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import analytics.reporting.ReportingPair

/**
 * Content for the recent search list with header, clear button, and items.
 */
class RecentSearchListContent(
    private val items: List<String>,
    private val onClearAll: (() -> Unit)?,
    private val tracker: ReportingPair,
    private val onItemSelected: (String) -> Unit
) {
    operator fun LazyListScope.invoke() {
        item {
            RecentSearchListHeader(onClearClick = onClearAll)()
        }

        // With key null, rows are identified by position rather than by stable keys.
        items(
            count = items.size,
            key = null,
            contentType = RecentSearchItemsContentType(items)
        ) { index ->
            RecentSearchItemContent(
                items = items,
                dividerItems = items,
                tracker = tracker,
                onItemSelected = onItemSelected
            )(index)
        }
    }
}
