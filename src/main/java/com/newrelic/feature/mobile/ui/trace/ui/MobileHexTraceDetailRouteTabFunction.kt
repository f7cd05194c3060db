/*
 * Callable that hands a selected tab index to the view model so it loads that tab's data.
 */
package com.newrelic.feature.mobile.ui.trace.ui

internal class MobileHexTraceDetailRouteTabFunction(private val viewModel: MobileHexTraceDetailViewModel) {

    operator fun invoke(index: Int) {
        viewModel.loadTabData(index)
    }
}
