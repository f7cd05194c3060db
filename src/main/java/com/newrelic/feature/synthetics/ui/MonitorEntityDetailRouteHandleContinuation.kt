package com.newrelic.feature.synthetics.ui

/**
 * Returns whatever the view model's handle call returns, unchanged.
 */
internal class MonitorEntityDetailRouteHandleContinuation(
    private val viewModel: MonitorEntityDetailViewModel) : Function1<Q9.b, Any?> {

    /**
     * Forwards the argument to the view model.
     */
    override fun invoke(continuation: Q9.b): Any? = viewModel.handle(continuation)
}
