/*
 * Stores an edited widget title in the view model, writing both its title holder and a copy of its
 * configuration state.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

internal class TitleChangedRef(
    private val receiver: SyntheticWidgetConfigurationViewModel
) : (String) -> Unit {
    override fun invoke(title: String) {
        receiver.title.value = title
        receiver.configState = receiver.configState.copy(title = title)
    }
}
