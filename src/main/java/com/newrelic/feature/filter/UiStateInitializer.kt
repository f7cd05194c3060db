/*
 * Builds the initial filter-values state. It starts an account request whose callback writes into
 * uiState. It then returns a new DataLoaded state made from the view model's draft filter, filter
 * list, supported operators and query text.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.galvedor.filter.DataLoaded
import app.galvedor.filter.FilterValues

internal class UiStateInitializer(
    private val viewModel: ReorderableFilterViewModel
) : () -> MutableState<FilterValues> {
    /**
     * let discards the request's result; only the callback writing into uiState has an effect
     * here.
     */
    override fun invoke() = viewModel.requestAccounts {
        viewModel.uiState.value.value = it
    }.let {
        // With neverEqualPolicy, every assignment notifies readers, even when the new value equals
        // the old one.
        mutableStateOf<FilterValues>(
            value = DataLoaded(
                viewModel.draftFilter,
                viewModel.filterList,
                viewModel.supportedOperators,
                listOf(),
                viewModel.queryText
            ),
            policy = neverEqualPolicy()
        )
    }
}
