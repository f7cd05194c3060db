/*
 * Shows the all-threads label for a shared Boolean state, through a row-scoped wrapper that reads
 * the state on each recomposition and passes it to the plain label.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class AllThreadsText(
    private val state: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        AllThreadsLabel(state.value)
    }
}

@Composable
internal fun AllThreadsLabel(shown: Boolean) {
    // True means the threads are shown, so the label offers to hide them.
    Text(if (shown) "Hide all threads" else "Show all threads")
}
