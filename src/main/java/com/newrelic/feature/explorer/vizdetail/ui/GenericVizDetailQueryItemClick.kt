package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.nrql.domain.NrqlQuery

/**
 * Invokes the [onQuerySelected] callback with the NRQL string of [query]
 * when this dropdown item is clicked.
 */
class GenericVizDetailQueryItemClick(
    private val onQuerySelected: (String) -> Unit,
    private val query: NrqlQuery,
) : () -> Unit {
    override fun invoke() {
        // Only the raw NRQL string is passed on, not the query object.
        onQuerySelected(query.nrql)
    }
}
