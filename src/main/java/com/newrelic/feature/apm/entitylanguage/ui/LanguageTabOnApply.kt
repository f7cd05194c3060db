/*
 * Apply callback for the filter bar that passes the view model's entity GUID and its time as a
 * string to the given handler.
 */
package com.newrelic.feature.apm.entitylanguage.ui

internal class LanguageTabOnApply(
    private val onApply: (String, String) -> Unit,
    private val viewModel: ApmEntityLanguageViewModel,
) : () -> Unit {
    override fun invoke() {
        onApply(viewModel.entityGuid, viewModel.time.toString())
    }
}
