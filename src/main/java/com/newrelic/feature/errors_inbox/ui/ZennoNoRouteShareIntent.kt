/*
 * Suspending callable that returns whatever the view model's getShareIntent produces, so it must
 * be called from a coroutine.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoRouteShareIntent(
    private val viewModel: ZennoNoViewModel,
) {
    suspend operator fun invoke() = viewModel.getShareIntent()
}
