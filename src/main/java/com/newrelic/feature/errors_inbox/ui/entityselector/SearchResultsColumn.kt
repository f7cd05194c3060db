/*
 * Renders search results as a lazily built column of entity rows. Tapping a row passes that result
 * entity to the search-pick callback.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.entity.ui.Entity2

internal class SearchResultsColumn(
    private val resultCount: Int,
    private val results: ArrayList<Entity2>,
    private val onSearchItemSelected: (Entity2) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val listState = rememberLazyListState()

        // resultCount sets the row count and each row indexes results directly, so the count must
        // not exceed the list size. Rows are always drawn unselected.
        LazyColumn(state = listState) {
            items(resultCount) { index ->
                val item = results[index]
                EntityRowItem(
                    entity = item,
                    isSelected = false,
                    onClick = { onSearchItemSelected(item) },
                )
            }
        }
    }
}
