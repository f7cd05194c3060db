/*
 * Forwards a list of chosen monitors unchanged to the view model's onItemsSelected.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

internal class OnItemsSelectedRef(
    private val receiver: SyntheticWidgetConfigurationViewModel
) : (List<SyntheticsMonitorUi>) -> Unit {
    override fun invoke(items: List<SyntheticsMonitorUi>) {
        receiver.onItemsSelected(items)
    }
}
