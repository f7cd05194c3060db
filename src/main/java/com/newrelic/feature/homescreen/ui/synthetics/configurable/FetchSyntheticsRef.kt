/*
 * Function object that asks the given view model to fetch synthetics data on each call.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

internal class FetchSyntheticsRef(
    private val receiver: SyntheticWidgetConfigurationViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.fetchSyntheticsData()
    }
}
