/*
 * Turns a per-item key function into an index-based key lookup over a fixed list.
 */
package com.newrelic.feature.nrql.features.history

class ItemKeyLookup(private val key: (QueryHistoryComposeViewModel.QueryHistoryUiModel) -> Any?, private val items: List<QueryHistoryComposeViewModel.QueryHistoryUiModel>) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
