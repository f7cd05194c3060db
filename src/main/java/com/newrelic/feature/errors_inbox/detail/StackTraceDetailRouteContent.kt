/*
 * Wraps a back callback and a view model as a no-argument composable that shows the stack trace
 * detail route with them.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable

private class StackTraceDetailRouteContent(
    private val onBack: () -> Unit,
    private val viewModel: StackTraceDetailViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StackTraceDetailRoute(onBack = onBack, model = viewModel)
    }
}
