/*
 * Shows the framework-code label for a shared Boolean state, through a row-scoped wrapper that
 * reads the state on each recomposition and passes it to the plain label.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class FrameworkCodeText(
    private val state: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        FrameworkCodeLabel(state.value)
    }
}

@Composable
internal fun FrameworkCodeLabel(shown: Boolean) {
    // True means framework code is shown, so the label offers to hide it.
    Text(if (shown) "Hide framework code" else "Show framework code")
}
