package com.newrelic.feature.logs.ui

/**
 * Can be passed wherever a () -> Unit is needed; invoking it changes no state.
 */
class LogsListRouteViewModelCheck(private val viewModel: LogsListViewModel) : () -> Unit {
    override fun invoke() {
        // This callback has no effect.
    }
}
