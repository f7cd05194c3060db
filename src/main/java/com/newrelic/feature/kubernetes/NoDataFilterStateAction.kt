package com.newrelic.feature.kubernetes

import app.flow.DataState
import app.flow.NoDataFilterState

/**
 * Action that handles the no-data-from-filter state.
 *
 * It only requires [state] to be a [NoDataFilterState]; any other state makes the cast fail.
 *
 * @param state The NoDataFilterState data state.
 */
internal class NoDataFilterStateAction(
    private val state: DataState
) : () -> Unit {
    override fun invoke() {
        // The cast is the only effect: ClassCastException for any other state, otherwise nothing.
        state as NoDataFilterState
    }
}
