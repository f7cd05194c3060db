/*
 * Adapts the view model to a plain (InfraSavedView?) -> Unit callback, forwarding every selection,
 * null included, unchanged.
 */
package com.newrelic.feature.infrastructure.ui.filter

import infrastructure.InfraSavedView

internal class InfraSavedViewsRouteFilterHandler(
    private val viewModel: InfraSavedViewsViewModel,
) : (InfraSavedView?) -> Unit {
    override fun invoke(filter: InfraSavedView?) {
        viewModel.onFilterSelected(filter)
    }
}
