package com.newrelic.feature.teams.detail

import app.teams.EntityState
import app.teams.NoDataState

/**
 * Fails with ClassCastException for any state other than NoDataState.
 */
class TeamSourceClassCheckC(private val source: EntityState) : () -> Unit {
    override fun invoke() {
        // Only asserts that the source is a NoDataState.
        source as NoDataState
    }
}
