/*
 * Turns the current selection into a callback that takes no arguments and reports the selection
 * together with the view model's time range.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.MutableState

internal class MonitorEntityDetailRouteItemsSelected(
    private val valueState: MutableState<List<*>?>,
    private val onItemsSelected: (List<*>, timeRange: String) -> Unit,
    private val viewModel: MonitorEntityDetailViewModel,
) : Function0<Unit> {

    /**
     * Passes the current selection and the time range to the callback.
     */
    override fun invoke() {
        // Does nothing while the state holds null, but an empty list is still passed on.
        valueState.value?.let { items ->
            onItemsSelected(
                items,
                viewModel.timeRange.toString(),
            )
        }
    }
}
