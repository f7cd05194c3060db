/*
 * Callback that marks text as expanded by writing true into the shared state it holds.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.MutableState

private class ExpandTextActionAlt(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
