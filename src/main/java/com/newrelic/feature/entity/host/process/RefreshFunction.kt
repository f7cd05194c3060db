package com.newrelic.feature.entity.host.process

/**
 * Zero-argument callback; each invocation triggers one refresh on the view model.
 */
private class RefreshFunction(
    private val viewModel: HostProcessesViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.refresh()
}
