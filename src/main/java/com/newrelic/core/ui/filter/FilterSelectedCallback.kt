/*
 * Callback that always reports its stored filter to onFilterSelected, ignoring the argument it is
 * invoked with.
 */
package com.newrelic.core.ui.filter

import com.newrelic.core.nrql.domain.NrqlFilter

internal class FilterSelectedCallback(
    private val onFilterSelected: (NrqlFilter) -> Unit,
    private val filter: NrqlFilter
) : (NrqlFilter) -> Unit {

    override fun invoke(p1: NrqlFilter) {
        onFilterSelected(this.filter)
    }
}
