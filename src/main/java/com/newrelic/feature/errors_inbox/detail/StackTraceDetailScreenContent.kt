/*
 * Wraps an already built detail state and a back callback as a no-argument composable that draws
 * the stack trace detail screen.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import ui.theme.StackTraceDetailState

private class StackTraceDetailScreenContent(
    private val state: StackTraceDetailState,
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StackTraceDetailScreen(state = state, onBack = onBack)
    }
}
