package com.newrelic.feature.synthetics.ui

internal class MonitorEntityDetailRouteNavigate(
    private val onNavigate: (entityGuid: String, widgetGuid: String, timeRange: String) -> Unit,
    private val entityGuid: String,
    private val viewModel: MonitorEntityDetailViewModel,
) : Function0<Unit> {

    /**
     * Invokes the navigation callback with the entity guid and the current time range.
     */
    override fun invoke() {
        // The constructor's entityGuid goes first; the view model's getEntityGuid result fills the
        // widgetGuid slot.
        onNavigate(
            entityGuid,
            viewModel.getEntityGuid(),
            viewModel.timeRange.toString(),
        )
    }
}
