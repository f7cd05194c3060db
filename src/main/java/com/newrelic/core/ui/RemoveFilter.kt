/*
 * Forwards a filter to the state's onRemoveFilter callback, and nothing happens if either the
 * state or that callback is null.
 */
package com.newrelic.core.ui

import com.newrelic.core.nrql.domain.NrqlFilter
import app.lifecycle.ControlPanelData

internal class RemoveFilter(private val state: ControlPanelData?) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        state?.onRemoveFilter?.invoke(filter)
    }
}
