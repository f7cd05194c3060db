/*
 * Function object that hands each filter it receives, unchanged, to the onRemove callback.
 */
package com.newrelic.feature.infrastructure.ui.container

import com.newrelic.core.nrql.domain.NrqlFilter

class FilterRemoveFunction(private val onRemove: (NrqlFilter) -> Unit) : (NrqlFilter) -> Unit  {
    override fun invoke(filter: NrqlFilter) {
        onRemove(filter)
    }
}
