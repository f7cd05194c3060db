/*
 * Wraps a filter state in a no-argument callback whose call does nothing but check that state's
 * type.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import app.sort.NamedItem
import app.sort.NoDataState

/**
 * Each call builds a new handler object that holds the given state.
 */
internal fun invocationsScreenClickHandler(filterState: NamedItem?): () -> Unit {
    return InvocationsScreenClickHandler(filterState)
}

internal class InvocationsScreenClickHandler constructor(private val filterState: NamedItem?) :
    () -> Unit {
    /**
     * A null state also fails the cast, because the target type is non-null.
     */
    override fun invoke() {
        // Throws unless the captured state is the no-data state.
        filterState as NoDataState
    }
}
