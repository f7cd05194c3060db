package com.newrelic.feature.filter

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.galvedor.filter.FilterUiState

// Maps a filter item to its grid cell span
object GridSpanMapper : (LazyGridItemSpanScope, FilterUiState) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, item: FilterUiState): GridItemSpan {
        // spanCount must be between 1 and the grid's maximum line span, or the lazy grid rejects
        // it.
        return GridItemSpan(item.spanCount)
    }
}
