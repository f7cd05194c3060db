package com.newrelic.feature.teams.detail

import app.teams.EntityState
import app.teams.NoDataState

/**
 * Has no effect on success; a different EntityState type throws ClassCastException.
 */
class TeamSourceClassCheckB(private val source: EntityState) : () -> Unit {
    override fun invoke() {
        // Only asserts that the source is a NoDataState.
        source as NoDataState
    }
}
