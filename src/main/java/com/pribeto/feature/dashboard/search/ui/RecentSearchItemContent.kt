/*
 * Draws one row of the recent-search lazy list. It looks up the entry text by index and renders it
 * with a click handler that tracks the click and reports the selection. A padded divider goes
 * below every row except the last.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.reporting.ReportingPair

/**
 * Item content for recent search list.
 */
class RecentSearchItemContent(
    private val items: List<String>,
    private val dividerItems: List<String>,
    private val tracker: ReportingPair,
    private val onItemSelected: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index is used directly, so it must be within items; an index outside the list throws
        // IndexOutOfBoundsException.
        val itemText = items[index]
        RecentSearchItem(
            search = itemText,
            onClick = RecentSearchItemClick(tracker, itemText, onItemSelected)
        )
        
        // Divider after item except last
        if (index < dividerItems.lastIndex) {
            // The check uses dividerItems rather than items. With three entries lastIndex is 2, so
            // indexes 0 and 1 get a divider and index 2 does not.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .height(1.dp),
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}
