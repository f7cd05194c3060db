package com.newrelic.feature.teams.detail

import app.teams.EntityState
import app.teams.NoDataState

/**
 * Throws ClassCastException when source is any other EntityState subtype.
 */
class TeamSourceClassCheckA(private val source: EntityState) : () -> Unit {
    override fun invoke() {
        // Only asserts that the source is a NoDataState.
        source as NoDataState
    }
}
