/*
 * Callback that expands expandable text by setting the shared Compose state to true.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.MutableState

private class ExpandTextAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
