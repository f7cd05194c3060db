/*
 * Callback that collapses expandable text by writing false into the shared Compose state it holds.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.MutableState

internal class CollapseTextAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
