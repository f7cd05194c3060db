/*
 * Suspending callable that asks the view model's share link provider for a share intent, with
 * MobileHexTraceDetailShareIntentLambda filling in the link parameters.
 */
package com.newrelic.feature.mobile.ui.trace.ui

internal class MobileHexTraceDetailRouteShareFunction(private val viewModel: MobileHexTraceDetailViewModel) {

    suspend operator fun invoke() = viewModel.shareLinkProvider.buildShareIntent(
        MobileHexTraceDetailShareIntentLambda(viewModel))
}
