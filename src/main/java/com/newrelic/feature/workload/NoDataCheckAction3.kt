/*
 * Only casts the state to NoDataEntitiesState, so it throws ClassCastException for any other state
 * and does nothing otherwise.
 */
package com.newrelic.feature.workload

import app.workload.ui.EntitiesViewState
import app.workload.ui.NoDataEntitiesState

internal class NoDataCheckAction3(private val state: EntitiesViewState): Function0<Unit> {
    override fun invoke() {
        state as NoDataEntitiesState
    }
}
