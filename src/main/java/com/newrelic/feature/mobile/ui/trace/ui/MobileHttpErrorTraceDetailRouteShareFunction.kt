/*
 * Suspending callable that asks the view model's share link provider for a share intent, with
 * MobileHttpErrorTraceDetailShareIntentLambda filling in the link parameters.
 */
package com.newrelic.feature.mobile.ui.trace.ui

internal class MobileHttpErrorTraceDetailRouteShareFunction(private val viewModel: MobileHttpErrorTraceDetailViewModel) {

    suspend operator fun invoke() = viewModel.shareLinkProvider.buildShareIntent(
        MobileHttpErrorTraceDetailShareIntentLambda(viewModel))
}
