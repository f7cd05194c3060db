package com.newrelic.feature.filter

import com.newrelic.core.nrql.domain.NrqlFilter
import app.galvedor.filter.FilterUiState

// Builds the grid item key from a filter item: its filter, span count and key
object FilterTripleMapper : (FilterUiState) -> Triple<NrqlFilter, Int, Int> {
    override fun invoke(item: FilterUiState): Triple<NrqlFilter, Int, Int> {
        // Because the filter is part of the key, changing a filter gives its cell a new key.
        return Triple(item.filter, item.spanCount, item.key)
    }
}
