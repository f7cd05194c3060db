/*
 * Adds a filter row, then keeps applying true only while every row in filters is sized.
 */
package com.newrelic.feature.filter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.galvedor.filter.FilterState

internal suspend fun ReorderableFilterViewModel.collectApplyingState() {
    addFilterRow()
    // collectLatest re-evaluates on each new list; an empty list sets applying to true because no
    // false is found.
    filters.collectLatest { f: List<FilterState> ->
        applying.update { !f.map(FilterState::sized).contains(false) }
    }
}
